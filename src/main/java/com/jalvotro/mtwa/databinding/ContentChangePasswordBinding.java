/*
 * Inflates the content_change_password layout and binds its LinearLayout root to a submit button
 * and to two parallel sets of views: an EditText, a LinearLayout row and an ImageView each for the
 * current and the new password. The inflate overloads delegate to bind, which resolves the seven
 * ids in a fixed order. bind builds the holder only when every id is found, and otherwise throws
 * with the name of the first one missing.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  /**
   * etPassword and etPasswordNew share a type, so the compiler cannot catch the two being swapped;
   * their pairing rests on the ids chosen in bind.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordNew;

  @NonNull
  public final LinearLayout itemPassword;

  @NonNull
  public final LinearLayout itemPasswordNew;

  @NonNull
  public final ImageView ivPasswordClear;

  @NonNull
  public final ImageView ivPasswordNewClear;

  /**
   * The constructor takes pairs of same-typed parameters (two EditTexts, two LinearLayouts, two
   * ImageViews), so the argument order in bind is what links each field to its id.
   */
  private ContentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmit, @NonNull EditText etPassword, @NonNull EditText etPasswordNew,
      @NonNull LinearLayout itemPassword, @NonNull LinearLayout itemPasswordNew,
      @NonNull ImageView ivPasswordClear, @NonNull ImageView ivPasswordNewClear) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.etPassword = etPassword;
    this.etPasswordNew = etPasswordNew;
    this.itemPassword = itemPassword;
    this.itemPasswordNew = itemPasswordNew;
    this.ivPasswordClear = ivPasswordClear;
    this.ivPasswordNewClear = ivPasswordNewClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params, while the
    // method still returns the inflated root.
    View root = inflater.inflate(R.layout.content_change_password, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if item_password is absent, id is
    // R.id.item_password at the throw, and the two clear icons are never looked up.
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_new;
      EditText etPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordNew == null) {
        break missingId;
      }

      id = R.id.item_password;
      LinearLayout itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }

      id = R.id.item_password_new;
      LinearLayout itemPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (itemPasswordNew == null) {
        break missingId;
      }

      id = R.id.iv_password_clear;
      ImageView ivPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClear == null) {
        break missingId;
      }

      id = R.id.iv_password_new_clear;
      ImageView ivPasswordNewClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordNewClear == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping etPassword and
      // etPasswordNew here would still compile, but the two fields would point at each other's
      // views.
      return new ContentChangePasswordBinding((LinearLayout) rootView, buttonSubmit, etPassword,
          etPasswordNew, itemPassword, itemPasswordNew, ivPasswordClear, ivPasswordNewClear);
    }
    // Reached only after a break, so id names a view the layout does not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
