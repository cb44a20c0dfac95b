/*
 * Binds the content_login layout, a LinearLayout root with fifteen required children: two
 * EditTexts with their clear icons and enclosing LinearLayouts, a CheckBox with its text, several
 * TextViews used as actions, one Button and three plain View dividers. Inflation funnels into
 * bind, which resolves each child in declaration order and either passes all of them to the
 * private constructor or throws a NullPointerException naming the first one absent. Every field is
 * final and non-null once a binding exists.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonForgotPassword;

  @NonNull
  public final Button buttonPhoneNumberLogin;

  @NonNull
  public final TextView buttonRegisterUser;

  @NonNull
  public final TextView buttonWechatLogin;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider6;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout itemAccount;

  @NonNull
  public final LinearLayout itemPassword;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivPasswordClear;

  @NonNull
  public final TextView tvAgreementText;

  private ContentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonForgotPassword, @NonNull Button buttonPhoneNumberLogin,
      @NonNull TextView buttonRegisterUser, @NonNull TextView buttonWechatLogin,
      @NonNull CheckBox cbAgreement, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider6, @NonNull EditText etAccount, @NonNull EditText etPassword,
      @NonNull LinearLayout itemAccount, @NonNull LinearLayout itemPassword,
      @NonNull ImageView ivAccountClear, @NonNull ImageView ivPasswordClear,
      @NonNull TextView tvAgreementText) {
    // Only stores references; no lookups happen here, and since the constructor is private, every
    // instance comes from bind with all fifteen views already checked.
    this.rootView = rootView;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonPhoneNumberLogin = buttonPhoneNumberLogin;
    this.buttonRegisterUser = buttonRegisterUser;
    this.buttonWechatLogin = buttonWechatLogin;
    this.cbAgreement = cbAgreement;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider6 = divider6;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.itemAccount = itemAccount;
    this.itemPassword = itemPassword;
    this.ivAccountClear = ivAccountClear;
    this.ivPasswordClear = ivPasswordClear;
    this.tvAgreementText = tvAgreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so parent serves only for layout parameters; the
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_forgot_password;
      // Each lookup searches below the root, so a view with one of these ids that sits on the root
      // itself does not count.
      TextView buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.button_phone_number_login;
      Button buttonPhoneNumberLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneNumberLogin == null) {
        break missingId;
      }

      id = R.id.button_register_user;
      TextView buttonRegisterUser = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterUser == null) {
        break missingId;
      }

      id = R.id.button_wechat_login;
      TextView buttonWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonWechatLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.divider3;
      // The dividers are required like the other children; an absent divider3 aborts binding as
      // much as an absent input field does.
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.et_account;
      // The two EditTexts are looked up after the dividers, so if a divider and an EditText are
      // both absent, the divider is the one reported.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.item_account;
      LinearLayout itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.item_password;
      LinearLayout itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }

      id = R.id.iv_account_clear;
      ImageView ivAccountClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountClear == null) {
        break missingId;
      }

      id = R.id.iv_password_clear;
      ImageView ivPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClear == null) {
        break missingId;
      }

      id = R.id.tv_agreement_text;
      // Last of the fifteen lookups; only after it succeeds does control fall through to the
      // constructor.
      TextView tvAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementText == null) {
        break missingId;
      }

      // Arguments follow constructor order, not layout order; the cast requires a LinearLayout
      // root, otherwise it throws ClassCastException.
      return new ContentLoginBinding((LinearLayout) rootView, buttonForgotPassword,
          buttonPhoneNumberLogin, buttonRegisterUser, buttonWechatLogin, cbAgreement, divider3,
          divider4, divider6, etAccount, etPassword, itemAccount, itemPassword, ivAccountClear,
          ivPasswordClear, tvAgreementText);
    }
    // Reached only by break, so id is the first id whose lookup failed; if everything up to
    // et_account is found and et_password is not, the message names et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
