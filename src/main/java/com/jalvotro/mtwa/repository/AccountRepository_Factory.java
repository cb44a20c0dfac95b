/*
 * Builds AccountRepository instances for Dagger from three providers, for a Context, the
 * ServiceApi and the LoginDao. get() pulls one value from each provider and hands them to
 * newInstance, which calls the constructor in that order.
 */
package com.jalvotro.mtwa.repository;

import android.content.Context;

import com.jalvotro.mtwa.api.ServiceApi;
import com.jalvotro.mtwa.db.dao.LoginDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<LoginDao> loginDaoProvider;

  public AccountRepository_Factory(Provider<Context> contextProvider,
      Provider<ServiceApi> serviceApiProvider, Provider<LoginDao> loginDaoProvider) {
    this.contextProvider = contextProvider;
    this.serviceApiProvider = serviceApiProvider;
    this.loginDaoProvider = loginDaoProvider;
  }

  @Override
  public AccountRepository get() {
    // Each call asks every provider again and returns a new AccountRepository; whether the three
    // values are shared between calls depends on how those providers are bound.
    return newInstance(contextProvider.get(), serviceApiProvider.get(), loginDaoProvider.get());
  }

  public static AccountRepository_Factory create(Provider<Context> contextProvider,
      Provider<ServiceApi> serviceApiProvider, Provider<LoginDao> loginDaoProvider) {
    return new AccountRepository_Factory(contextProvider, serviceApiProvider, loginDaoProvider);
  }

  /**
   * Builds the repository straight from values the caller already holds. The arguments must stay
   * in the AccountRepository constructor order.
   */
  public static AccountRepository newInstance(Context context, ServiceApi serviceApi,
      LoginDao loginDao) {
    return new AccountRepository(context, serviceApi, loginDao);
  }
}
