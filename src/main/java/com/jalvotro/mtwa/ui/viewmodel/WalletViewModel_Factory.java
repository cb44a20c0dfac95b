/*
 * Builds WalletViewModel instances for Dagger. Each get() takes a WalletRepository from the stored
 * provider and passes it to the constructor, so every call produces a new view model.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public WalletViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public WalletViewModel get() {
    return newInstance(walletRepositoryProvider.get());
  }

  public static WalletViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider) {
    return new WalletViewModel_Factory(walletRepositoryProvider);
  }

  /**
   * Constructs straight from an already resolved repository, without a provider; get() delegates
   * here after resolving one.
   */
  public static WalletViewModel newInstance(WalletRepository walletRepository) {
    return new WalletViewModel(walletRepository);
  }
}
