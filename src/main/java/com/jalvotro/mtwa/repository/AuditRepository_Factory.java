/*
 * Builds AuditRepository instances for Dagger from a single ServiceApi provider. get() pulls the
 * ServiceApi and passes it to newInstance, which calls the constructor.
 */
package com.jalvotro.mtwa.repository;

import com.jalvotro.mtwa.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuditRepository_Factory implements Factory<AuditRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public AuditRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public AuditRepository get() {
    // Each call asks the provider again and returns a new AuditRepository.
    return newInstance(serviceApiProvider.get());
  }

  public static AuditRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new AuditRepository_Factory(serviceApiProvider);
  }

  public static AuditRepository newInstance(ServiceApi serviceApi) {
    return new AuditRepository(serviceApi);
  }
}
