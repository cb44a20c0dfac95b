/*
 * Builds OrderRepository instances for Dagger from a single ServiceApi provider. get() pulls the
 * ServiceApi and passes it to newInstance, which calls the constructor.
 */
package com.jalvotro.mtwa.repository;

import com.jalvotro.mtwa.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public OrderRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public OrderRepository get() {
    // Each call asks the provider again and returns a new OrderRepository.
    return newInstance(serviceApiProvider.get());
  }

  public static OrderRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new OrderRepository_Factory(serviceApiProvider);
  }

  public static OrderRepository newInstance(ServiceApi serviceApi) {
    return new OrderRepository(serviceApi);
  }
}
