/*
 * Inflates the content_captcha layout and holds its LinearLayout root together with a submit
 * button, an EditText, a LinearLayout input row, an ImageView and an ImageButton. The inflate
 * overloads delegate to bind, which looks up the five ids in a fixed order. bind returns a holder
 * only when all five are present and otherwise throws, naming the first missing id.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Typed as EditText, so callers can read and change the input text without casting.
   */
  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final LinearLayout itemCaptchaInput;

  @NonNull
  public final ImageView ivCaptcha;

  /**
   * Bound as an ImageButton, although its name starts like the ImageView field above. Changing
   * either widget's type in the layout also requires changing the matching type here and in bind.
   */
  @NonNull
  public final ImageButton ivClearCaptcha;

  /**
   * Private, so only bind, after its null checks, creates instances.
   */
  private ContentCaptchaBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSubmit,
      @NonNull EditText etCaptcha, @NonNull LinearLayout itemCaptchaInput,
      @NonNull ImageView ivCaptcha, @NonNull ImageButton ivClearCaptcha) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.etCaptcha = etCaptcha;
    this.itemCaptchaInput = itemCaptchaInput;
    this.ivCaptcha = ivCaptcha;
    this.ivClearCaptcha = ivClearCaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the inflater returns the inflated root that
    // bind casts, not the parent.
    View root = inflater.inflate(R.layout.content_captcha, parent, false);
    // addView is called on parent without a null check, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks here. For example, a missing iv_captcha leaves id as
    // R.id.iv_captcha, and iv_clear_captcha is not searched.
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.item_captcha_input;
      LinearLayout itemCaptchaInput = ViewBindings.findChildViewById(rootView, id);
      if (itemCaptchaInput == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_clear_captcha;
      ImageButton ivClearCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCaptcha == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ContentCaptchaBinding((LinearLayout) rootView, buttonSubmit, etCaptcha,
          itemCaptchaInput, ivCaptcha, ivClearCaptcha);
    }
    // The resource name identifies the absent view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
