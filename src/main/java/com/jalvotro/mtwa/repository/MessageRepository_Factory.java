/*
 * Builds MessageRepository instances for Dagger from a single ServiceApi provider. get() pulls the
 * ServiceApi and passes it to newInstance, which calls the constructor.
 */
package com.jalvotro.mtwa.repository;

import com.jalvotro.mtwa.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public MessageRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public MessageRepository get() {
    // Each call asks the provider again and returns a new MessageRepository.
    return newInstance(serviceApiProvider.get());
  }

  public static MessageRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new MessageRepository_Factory(serviceApiProvider);
  }

  public static MessageRepository newInstance(ServiceApi serviceApi) {
    return new MessageRepository(serviceApi);
  }
}
