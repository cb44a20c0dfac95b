/*
 * Builds AppRepository instances for Dagger from providers for a Context, the AppDao and the
 * ServiceApi. get() pulls one value from each provider and passes them to newInstance, which calls
 * the constructor.
 */
package com.jalvotro.mtwa.repository;

import android.content.Context;

import com.jalvotro.mtwa.api.ServiceApi;
import com.jalvotro.mtwa.db.dao.AppDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDao> appDaoProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  public AppRepository_Factory(Provider<Context> contextProvider, Provider<AppDao> appDaoProvider,
      Provider<ServiceApi> serviceApiProvider) {
    this.contextProvider = contextProvider;
    this.appDaoProvider = appDaoProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public AppRepository get() {
    // Each call returns a new AppRepository. Here the DAO comes before ServiceApi, the reverse of
    // AccountRepository, so the order must follow this constructor.
    return newInstance(contextProvider.get(), appDaoProvider.get(), serviceApiProvider.get());
  }

  public static AppRepository_Factory create(Provider<Context> contextProvider,
      Provider<AppDao> appDaoProvider, Provider<ServiceApi> serviceApiProvider) {
    return new AppRepository_Factory(contextProvider, appDaoProvider, serviceApiProvider);
  }

  /**
   * Builds the repository straight from values the caller already holds, with no providers
   * involved.
   */
  public static AppRepository newInstance(Context context, AppDao appDao, ServiceApi serviceApi) {
    return new AppRepository(context, appDao, serviceApi);
  }
}
