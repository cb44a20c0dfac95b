/*
 * Builds RegisterRepository instances for Dagger from a Context provider and a ServiceApi
 * provider. get() pulls one value from each and passes them to newInstance, which calls the
 * constructor.
 */
package com.jalvotro.mtwa.repository;

import android.content.Context;

import com.jalvotro.mtwa.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterRepository_Factory implements Factory<RegisterRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  public RegisterRepository_Factory(Provider<Context> contextProvider,
      Provider<ServiceApi> serviceApiProvider) {
    this.contextProvider = contextProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public RegisterRepository get() {
    // Each call asks both providers again and returns a new RegisterRepository.
    return newInstance(contextProvider.get(), serviceApiProvider.get());
  }

  public static RegisterRepository_Factory create(Provider<Context> contextProvider,
      Provider<ServiceApi> serviceApiProvider) {
    return new RegisterRepository_Factory(contextProvider, serviceApiProvider);
  }

  /**
   * Builds the repository straight from values the caller already holds; the Context argument
   * comes first.
   */
  public static RegisterRepository newInstance(Context context, ServiceApi serviceApi) {
    return new RegisterRepository(context, serviceApi);
  }
}
