/*
 * One-method interface that accepts a DeleteAccountActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface DeleteAccountActivity_GeneratedInjector {
  void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity);
}
