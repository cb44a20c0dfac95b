/*
 * One-method interface that accepts a RegisterActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface RegisterActivity_GeneratedInjector {
  void injectRegisterActivity(RegisterActivity registerActivity);
}
