/*
 * Binds the fragment_register_phone_number layout, whose root is a ScrollView, to thirteen final
 * fields: two Buttons, four EditText fields, four LinearLayout rows and three ImageButtons. Either
 * inflate overload inflates the layout and passes its root to bind. bind finds each required id in
 * a fixed order and calls the private constructor only when all were found. A missing view ends
 * bind with a NullPointerException that names its id, so a binding is either complete or not
 * created at all.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class FragmentRegisterPhoneNumberBinding implements ViewBinding {
  /**
   * This root is returned by getRoot. bind casts to ScrollView, so this binding cannot wrap a
   * layout whose root is another type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * button and vGetSms are both Button, and bind tells them apart only by id: R.id.button and
   * R.id.v_get_sms.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etPassword;

  /**
   * etSmsCode has its EditText and itemSmsCode its row, but no clearing ImageButton is looked up
   * for it, unlike the mobile, nickname and password rows.
   */
  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final LinearLayout itemMobile;

  @NonNull
  public final LinearLayout itemNickname;

  @NonNull
  public final LinearLayout itemPassword;

  @NonNull
  public final LinearLayout itemSmsCode;

  @NonNull
  public final ImageButton ivClearMobile;

  @NonNull
  public final ImageButton ivClearNickname;

  @NonNull
  public final ImageButton ivClearPassword;

  @NonNull
  public final Button vGetSms;

  /**
   * Private and called only from bind. The four EditText and four LinearLayout parameters are
   * adjacent and share a type, so their order must match bind's call exactly or fields would
   * silently swap.
   */
  private FragmentRegisterPhoneNumberBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull EditText etMobile, @NonNull EditText etNickname, @NonNull EditText etPassword,
      @NonNull EditText etSmsCode, @NonNull LinearLayout itemMobile,
      @NonNull LinearLayout itemNickname, @NonNull LinearLayout itemPassword,
      @NonNull LinearLayout itemSmsCode, @NonNull ImageButton ivClearMobile,
      @NonNull ImageButton ivClearNickname, @NonNull ImageButton ivClearPassword,
      @NonNull Button vGetSms) {
    this.rootView = rootView;
    this.button = button;
    this.etMobile = etMobile;
    this.etNickname = etNickname;
    this.etPassword = etPassword;
    this.etSmsCode = etSmsCode;
    this.itemMobile = itemMobile;
    this.itemNickname = itemNickname;
    this.itemPassword = itemPassword;
    this.itemSmsCode = itemSmsCode;
    this.ivClearMobile = ivClearMobile;
    this.ivClearNickname = ivClearNickname;
    this.ivClearPassword = ivClearPassword;
    this.vGetSms = vGetSms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_register_phone_number, parent, false);
    if (attachToParent) {
      // Attachment happens only on request and after inflation. This needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPhoneNumberBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup; after a break it holds the id that returned null, which
    // the error path turns into a name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Lookups follow the field order, so the first absent id stops the scan and every later view
      // goes unchecked.
      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.item_nickname;
      LinearLayout itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_password;
      LinearLayout itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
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

      id = R.id.iv_clear_nickname;
      ImageButton ivClearNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivClearNickname == null) {
        break missingId;
      }

      id = R.id.iv_clear_password;
      ImageButton ivClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.v_get_sms;
      Button vGetSms = ViewBindings.findChildViewById(rootView, id);
      if (vGetSms == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The ScrollView cast comes last, so a
      // missing view is reported before a wrong root type.
      return new FragmentRegisterPhoneNumberBinding((ScrollView) rootView, button, etMobile,
          etNickname, etPassword, etSmsCode, itemMobile, itemNickname, itemPassword, itemSmsCode,
          ivClearMobile, ivClearNickname, ivClearPassword, vGetSms);
    }
    // The name comes from the id left by the last lookup, for example
    // "com.jalvotro.mtwa:id/v_get_sms".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ends the caller's inflate or bind call, so no half-filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
