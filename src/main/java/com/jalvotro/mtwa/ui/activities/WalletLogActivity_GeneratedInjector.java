/*
 * One-method interface that accepts a WalletLogActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface WalletLogActivity_GeneratedInjector {
  void injectWalletLogActivity(WalletLogActivity walletLogActivity);
}
