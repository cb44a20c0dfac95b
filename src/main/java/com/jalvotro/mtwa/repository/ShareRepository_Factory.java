/*
 * Builds ShareRepository instances for Dagger from a single ServiceApi provider. get() pulls the
 * ServiceApi and passes it to newInstance, which calls the constructor.
 */
package com.jalvotro.mtwa.repository;

import com.jalvotro.mtwa.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareRepository_Factory implements Factory<ShareRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public ShareRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public ShareRepository get() {
    // Each call asks the provider again and returns a new ShareRepository.
    return newInstance(serviceApiProvider.get());
  }

  public static ShareRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new ShareRepository_Factory(serviceApiProvider);
  }

  public static ShareRepository newInstance(ServiceApi serviceApi) {
    return new ShareRepository(serviceApi);
  }
}
