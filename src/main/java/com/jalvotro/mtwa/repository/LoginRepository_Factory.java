/*
 * Builds LoginRepository instances for Dagger from providers for a Context, the ServiceApi and the
 * LoginDao. get() pulls one value from each provider and passes them to newInstance, which calls
 * the constructor in that order.
 */
package com.jalvotro.mtwa.repository;

import android.content.Context;

import com.jalvotro.mtwa.api.ServiceApi;
import com.jalvotro.mtwa.db.dao.LoginDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<LoginDao> loginDaoProvider;

  public LoginRepository_Factory(Provider<Context> contextProvider,
      Provider<ServiceApi> serviceApiProvider, Provider<LoginDao> loginDaoProvider) {
    this.contextProvider = contextProvider;
    this.serviceApiProvider = serviceApiProvider;
    this.loginDaoProvider = loginDaoProvider;
  }

  @Override
  public LoginRepository get() {
    // Each call asks every provider again and returns a new LoginRepository; whether the values
    // are shared between calls depends on how the providers are bound.
    return newInstance(contextProvider.get(), serviceApiProvider.get(), loginDaoProvider.get());
  }

  public static LoginRepository_Factory create(Provider<Context> contextProvider,
      Provider<ServiceApi> serviceApiProvider, Provider<LoginDao> loginDaoProvider) {
    return new LoginRepository_Factory(contextProvider, serviceApiProvider, loginDaoProvider);
  }

  /**
   * Builds the repository straight from values the caller already holds. ServiceApi comes before
   * the DAO, matching the constructor.
   */
  public static LoginRepository newInstance(Context context, ServiceApi serviceApi,
      LoginDao loginDao) {
    return new LoginRepository(context, serviceApi, loginDao);
  }
}
