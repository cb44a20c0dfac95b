/*
 * Holds typed references to the views of the content_account layout: a delete button, two item
 * rows, a phone-number text and three divider views. Callers can use them without doing their own
 * findViewById calls. Both inflate overloads build the view tree and pass its root to bind, and a
 * caller that already has an inflated root can call bind directly. bind resolves every child
 * before it calls the private constructor, so an instance exists only when all seven views were
 * found.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentAccountBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, whose return type narrows the ViewBinding root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDeleteAccount;

  @NonNull
  public final View divider28;

  @NonNull
  public final View divider44;

  @NonNull
  public final View divider45;

  @NonNull
  public final LinearLayout itemChangePassword;

  @NonNull
  public final LinearLayout itemChangePhoneNumber;

  @NonNull
  public final TextView tvPhoneNumber;

  private ContentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDeleteAccount, @NonNull View divider28, @NonNull View divider44,
      @NonNull View divider45, @NonNull LinearLayout itemChangePassword,
      @NonNull LinearLayout itemChangePhoneNumber, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.divider28 = divider28;
    this.divider44 = divider44;
    this.divider45 = divider45;
    this.itemChangePassword = itemChangePassword;
    this.itemChangePhoneNumber = itemChangePhoneNumber;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // left to the addView below. When attachToParent is true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.content_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the search, so a break leaves id set to the first absent view
    // in this order. For example, if divider44 is missing, the button and divider28 are found and
    // the error names divider44, even if later views are also absent.
    missingId: {
      id = R.id.button_delete_account;
      Button buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.divider28;
      View divider28 = ViewBindings.findChildViewById(rootView, id);
      if (divider28 == null) {
        break missingId;
      }

      id = R.id.divider44;
      View divider44 = ViewBindings.findChildViewById(rootView, id);
      if (divider44 == null) {
        break missingId;
      }

      id = R.id.divider45;
      View divider45 = ViewBindings.findChildViewById(rootView, id);
      if (divider45 == null) {
        break missingId;
      }

      id = R.id.item_change_password;
      LinearLayout itemChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePassword == null) {
        break missingId;
      }

      id = R.id.item_change_phone_number;
      LinearLayout itemChangePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ContentAccountBinding((LinearLayout) rootView, buttonDeleteAccount, divider28,
          divider44, divider45, itemChangePassword, itemChangePhoneNumber, tvPhoneNumber);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
