/*
 * One-method interface that accepts a WalletActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface WalletActivity_GeneratedInjector {
  void injectWalletActivity(WalletActivity walletActivity);
}
