/*
 * Builds TopicRepository instances for Dagger from a single ServiceApi provider. get() pulls the
 * ServiceApi and passes it to newInstance, which calls the constructor.
 */
package com.jalvotro.mtwa.repository;

import com.jalvotro.mtwa.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicRepository_Factory implements Factory<TopicRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public TopicRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public TopicRepository get() {
    // Each call asks the provider again and returns a new TopicRepository.
    return newInstance(serviceApiProvider.get());
  }

  public static TopicRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new TopicRepository_Factory(serviceApiProvider);
  }

  public static TopicRepository newInstance(ServiceApi serviceApi) {
    return new TopicRepository(serviceApi);
  }
}
