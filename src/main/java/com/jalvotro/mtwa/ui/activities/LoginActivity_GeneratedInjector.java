/*
 * One-method interface that accepts a LoginActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
