/*
 * One-method interface that accepts a ResetPasswordActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ResetPasswordActivity_GeneratedInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
