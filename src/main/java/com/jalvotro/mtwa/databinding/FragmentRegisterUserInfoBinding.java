/*
 * Binds the fragment_register_user_info layout, whose root is a LinearLayout, to a Button, an
 * EditText, a LinearLayout row and an ImageButton. inflate feeds the layout root to bind. bind
 * looks up the four ids in order and builds the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class FragmentRegisterUserInfoBinding implements ViewBinding {
  /**
   * rootView and itemNickname share the type LinearLayout but are distinct views. The root is the
   * view handed to bind, and itemNickname is the one found by R.id.item_nickname.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final LinearLayout itemNickname;

  @NonNull
  public final ImageButton ivClearNickname;

  private FragmentRegisterUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText etNickname, @NonNull LinearLayout itemNickname,
      @NonNull ImageButton ivClearNickname) {
    this.rootView = rootView;
    this.button = button;
    this.etNickname = etNickname;
    this.itemNickname = itemNickname;
    this.ivClearNickname = ivClearNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. With attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_register_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These are the same ids the phone-number binding uses for its matching fields, but each
      // binding searches only beneath its own root, so the two never share views.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      LinearLayout itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.iv_clear_nickname;
      ImageButton ivClearNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivClearNickname == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four lookups; a root of another type
      // throws ClassCastException here.
      return new FragmentRegisterUserInfoBinding((LinearLayout) rootView, button, etNickname,
          itemNickname, ivClearNickname);
    }
    // If only iv_clear_nickname were missing, the first three lookups pass and id holds
    // R.id.iv_clear_nickname when this line resolves its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
