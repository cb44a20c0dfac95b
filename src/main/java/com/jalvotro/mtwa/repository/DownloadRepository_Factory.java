/*
 * Builds DownloadRepository instances for Dagger from providers for a Context, the DownloadDao and
 * the ServiceApi. get() pulls one value from each provider and passes them to newInstance, which
 * calls the constructor in that order.
 */
package com.jalvotro.mtwa.repository;

import android.content.Context;

import com.jalvotro.mtwa.api.ServiceApi;
import com.jalvotro.mtwa.db.dao.DownloadDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadRepository_Factory implements Factory<DownloadRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DownloadDao> downloadDaoProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  public DownloadRepository_Factory(Provider<Context> contextProvider,
      Provider<DownloadDao> downloadDaoProvider, Provider<ServiceApi> serviceApiProvider) {
    this.contextProvider = contextProvider;
    this.downloadDaoProvider = downloadDaoProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public DownloadRepository get() {
    // Each call asks every provider again and returns a new DownloadRepository; whether the values
    // are shared between calls depends on how the providers are bound.
    return newInstance(contextProvider.get(), downloadDaoProvider.get(), serviceApiProvider.get());
  }

  public static DownloadRepository_Factory create(Provider<Context> contextProvider,
      Provider<DownloadDao> downloadDaoProvider, Provider<ServiceApi> serviceApiProvider) {
    return new DownloadRepository_Factory(contextProvider, downloadDaoProvider, serviceApiProvider);
  }

  /**
   * Builds the repository straight from values the caller already holds. The DAO comes before
   * ServiceApi, matching the constructor.
   */
  public static DownloadRepository newInstance(Context context, DownloadDao downloadDao,
      ServiceApi serviceApi) {
    return new DownloadRepository(context, downloadDao, serviceApi);
  }
}
