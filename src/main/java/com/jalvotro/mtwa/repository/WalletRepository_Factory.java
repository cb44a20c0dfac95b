/*
 * Supplies WalletRepository objects to Dagger: get asks the ServiceApi provider on every call and
 * hands the result to newInstance.
 */
package com.jalvotro.mtwa.repository;

import com.jalvotro.mtwa.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletRepository_Factory implements Factory<WalletRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public WalletRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public WalletRepository get() {
    return newInstance(serviceApiProvider.get());
  }

  public static WalletRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new WalletRepository_Factory(serviceApiProvider);
  }

  /**
   * Lets callers build a repository directly from an existing ServiceApi, without a provider.
   */
  public static WalletRepository newInstance(ServiceApi serviceApi) {
    return new WalletRepository(serviceApi);
  }
}
