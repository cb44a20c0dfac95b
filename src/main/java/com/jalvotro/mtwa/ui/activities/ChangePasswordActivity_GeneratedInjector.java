/*
 * One-method interface that accepts a ChangePasswordActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
