/*
 * Builds VipViewModel instances for Dagger. Each get() pulls a VipRepository from the stored
 * provider and passes it to the constructor, so every call yields a new view model.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.VipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipViewModel_Factory implements Factory<VipViewModel> {
  private final Provider<VipRepository> vipRepositoryProvider;

  public VipViewModel_Factory(Provider<VipRepository> vipRepositoryProvider) {
    this.vipRepositoryProvider = vipRepositoryProvider;
  }

  @Override
  public VipViewModel get() {
    return newInstance(vipRepositoryProvider.get());
  }

  public static VipViewModel_Factory create(Provider<VipRepository> vipRepositoryProvider) {
    return new VipViewModel_Factory(vipRepositoryProvider);
  }

  /**
   * Constructs directly from a resolved repository without a provider; get() routes through here.
   */
  public static VipViewModel newInstance(VipRepository vipRepository) {
    return new VipViewModel(vipRepository);
  }
}
