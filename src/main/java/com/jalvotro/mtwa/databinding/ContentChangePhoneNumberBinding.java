/*
 * Inflates the content_change_phone_number layout and binds its LinearLayout root to two Buttons,
 * two EditTexts, two LinearLayout rows and one ImageButton. The inflate overloads delegate to
 * bind, which looks up the seven ids in a fixed order and creates the holder only when every
 * lookup succeeds. Otherwise bind throws a NullPointerException naming the first id that was not
 * found.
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

public final class ContentChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id R.id.button. It is a different view from vGetSms, which has the same type.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final LinearLayout itemMobile;

  @NonNull
  public final LinearLayout itemSmsCode;

  @NonNull
  public final ImageButton ivClearMobile;

  @NonNull
  public final Button vGetSms;

  /**
   * The constructor has two Button, two EditText and two LinearLayout parameters, so the argument
   * order used in bind is what pairs each field with its view.
   */
  private ContentChangePhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText etMobile, @NonNull EditText etSmsCode, @NonNull LinearLayout itemMobile,
      @NonNull LinearLayout itemSmsCode, @NonNull ImageButton ivClearMobile,
      @NonNull Button vGetSms) {
    this.rootView = rootView;
    this.button = button;
    this.etMobile = etMobile;
    this.etSmsCode = etSmsCode;
    this.itemMobile = itemMobile;
    this.itemSmsCode = itemSmsCode;
    this.ivClearMobile = ivClearMobile;
    this.vGetSms = vGetSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false so the inflater returns the
    // layout root that bind casts.
    View root = inflater.inflate(R.layout.content_change_phone_number, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChangePhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // For example, if item_sms_code is missing, the break leaves id as R.id.item_sms_code, and
    // iv_clear_mobile and v_get_sms are skipped.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.item_mobile;
      LinearLayout itemMobile = ViewBindings.findChildViewById(rootView, id);
      if (itemMobile == null) {
        break missingId;
      }

      id = R.id.item_sms_code;
      LinearLayout itemSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (itemSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_mobile;
      ImageButton ivClearMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivClearMobile == null) {
        break missingId;
      }

      id = R.id.v_get_sms;
      Button vGetSms = ViewBindings.findChildViewById(rootView, id);
      if (vGetSms == null) {
        break missingId;
      }

      // The argument order must match the constructor. Swapping button and vGetSms would compile
      // but cross the two buttons.
      return new ContentChangePhoneNumberBinding((LinearLayout) rootView, button, etMobile,
          etSmsCode, itemMobile, itemSmsCode, ivClearMobile, vGetSms);
    }
    // id holds the value from the failed lookup, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
