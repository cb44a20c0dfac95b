/*
 * One-method interface that accepts a CaptchaActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface CaptchaActivity_GeneratedInjector {
  void injectCaptchaActivity(CaptchaActivity captchaActivity);
}
