/*
 * Builds PayRepository instances for Dagger from a single ServiceApi provider. get() pulls the
 * ServiceApi and passes it to newInstance, which calls the constructor.
 */
package com.jalvotro.mtwa.repository;

import com.jalvotro.mtwa.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayRepository_Factory implements Factory<PayRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public PayRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public PayRepository get() {
    // Each call asks the provider again and returns a new PayRepository.
    return newInstance(serviceApiProvider.get());
  }

  public static PayRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new PayRepository_Factory(serviceApiProvider);
  }

  public static PayRepository newInstance(ServiceApi serviceApi) {
    return new PayRepository(serviceApi);
  }
}
