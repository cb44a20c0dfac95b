/*
 * Binds the content_settings layout, a ScrollView root, to public final fields for fifteen
 * children: a logout Button, eight dividers, five LinearLayout rows and an ImageView named
 * ivVersionNew. Every path goes through bind, which checks the children one after another and
 * either builds a complete binding or throws. The dividers are typed only as View, so any view
 * class placed under those IDs satisfies the lookup.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider27;

  @NonNull
  public final View divider28;

  @NonNull
  public final View divider29;

  @NonNull
  public final View divider30;

  @NonNull
  public final View divider35;

  @NonNull
  public final View divider37;

  @NonNull
  public final LinearLayout itemAbout;

  @NonNull
  public final LinearLayout itemAccount;

  @NonNull
  public final LinearLayout itemFeedback;

  @NonNull
  public final LinearLayout itemKf;

  @NonNull
  public final LinearLayout itemMsgNotify;

  @NonNull
  public final ImageView ivVersionNew;

  /**
   * Private, so the only way to get an instance is bind (directly or through inflate), which has
   * already null-checked every argument.
   */
  private ContentSettingsBinding(@NonNull ScrollView rootView, @NonNull Button buttonLogout,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider27,
      @NonNull View divider28, @NonNull View divider29, @NonNull View divider30,
      @NonNull View divider35, @NonNull View divider37, @NonNull LinearLayout itemAbout,
      @NonNull LinearLayout itemAccount, @NonNull LinearLayout itemFeedback,
      @NonNull LinearLayout itemKf, @NonNull LinearLayout itemMsgNotify,
      @NonNull ImageView ivVersionNew) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider27 = divider27;
    this.divider28 = divider28;
    this.divider29 = divider29;
    this.divider30 = divider30;
    this.divider35 = divider35;
    this.divider37 = divider37;
    this.itemAbout = itemAbout;
    this.itemAccount = itemAccount;
    this.itemFeedback = itemFeedback;
    this.itemKf = itemKf;
    this.itemMsgNotify = itemMsgNotify;
    this.ivVersionNew = ivVersionNew;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The ScrollView returned here is the same view bind received; callers attach or display this,
    // not a child.
    return rootView;
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the parent only provides LayoutParams so the root is
    // measured correctly once added.
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    // When this is true a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it names the first child that was not
    // found.
    int id;
    // The check order is button_logout, the dividers in numeric order, the item rows, then
    // iv_version_new; with several missing views, the earliest in that order is reported.
    missingId: {
      id = R.id.button_logout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Declared as plain View, so this only proves the ID exists under the root, not what kind of
      // view it is.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider27;
      View divider27 = ViewBindings.findChildViewById(rootView, id);
      if (divider27 == null) {
        break missingId;
      }

      id = R.id.divider28;
      View divider28 = ViewBindings.findChildViewById(rootView, id);
      if (divider28 == null) {
        break missingId;
      }

      id = R.id.divider29;
      View divider29 = ViewBindings.findChildViewById(rootView, id);
      if (divider29 == null) {
        break missingId;
      }

      id = R.id.divider30;
      View divider30 = ViewBindings.findChildViewById(rootView, id);
      if (divider30 == null) {
        break missingId;
      }

      id = R.id.divider35;
      View divider35 = ViewBindings.findChildViewById(rootView, id);
      if (divider35 == null) {
        break missingId;
      }

      id = R.id.divider37;
      View divider37 = ViewBindings.findChildViewById(rootView, id);
      if (divider37 == null) {
        break missingId;
      }

      id = R.id.item_about;
      LinearLayout itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_account;
      LinearLayout itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      LinearLayout itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_kf;
      LinearLayout itemKf = ViewBindings.findChildViewById(rootView, id);
      if (itemKf == null) {
        break missingId;
      }

      id = R.id.item_msg_notify;
      LinearLayout itemMsgNotify = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgNotify == null) {
        break missingId;
      }

      id = R.id.iv_version_new;
      ImageView ivVersionNew = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionNew == null) {
        break missingId;
      }

      // Casts the root to ScrollView; a root of any other type throws ClassCastException even
      // though every child was found.
      return new ContentSettingsBinding((ScrollView) rootView, buttonLogout, divider1, divider2,
          divider27, divider28, divider29, divider30, divider35, divider37, itemAbout, itemAccount,
          itemFeedback, itemKf, itemMsgNotify, ivVersionNew);
    }
    // Converts the failing ID to its package:id/entry name, so the exception shows, for example,
    // id/item_kf instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
