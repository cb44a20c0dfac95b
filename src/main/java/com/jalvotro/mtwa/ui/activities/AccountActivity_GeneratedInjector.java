/*
 * One-method interface that accepts an AccountActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface AccountActivity_GeneratedInjector {
  void injectAccountActivity(AccountActivity accountActivity);
}
