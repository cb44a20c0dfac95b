/*
 * Builds ShareViewModel instances for Dagger. Each get() takes a ShareRepository from the stored
 * provider and passes it to the constructor, so every call produces a new view model.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.ShareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  private final Provider<ShareRepository> shareRepositoryProvider;

  public ShareViewModel_Factory(Provider<ShareRepository> shareRepositoryProvider) {
    this.shareRepositoryProvider = shareRepositoryProvider;
  }

  @Override
  public ShareViewModel get() {
    return newInstance(shareRepositoryProvider.get());
  }

  public static ShareViewModel_Factory create(
      Provider<ShareRepository> shareRepositoryProvider) {
    return new ShareViewModel_Factory(shareRepositoryProvider);
  }

  /**
   * Constructs directly from an already resolved repository, without a provider; get() goes
   * through this path too.
   */
  public static ShareViewModel newInstance(ShareRepository shareRepository) {
    return new ShareViewModel(shareRepository);
  }
}
