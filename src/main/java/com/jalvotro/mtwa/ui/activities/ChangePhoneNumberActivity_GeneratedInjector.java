/*
 * One-method interface that accepts a ChangePhoneNumberActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ChangePhoneNumberActivity_GeneratedInjector {
  void injectChangePhoneNumberActivity(ChangePhoneNumberActivity changePhoneNumberActivity);
}
