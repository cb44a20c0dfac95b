/*
 * Builds ArticleRepository instances for Dagger from a Context provider and a ServiceApi provider.
 * get() pulls one value from each and passes them to newInstance, which calls the constructor.
 */
package com.jalvotro.mtwa.repository;

import android.content.Context;

import com.jalvotro.mtwa.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleRepository_Factory implements Factory<ArticleRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  public ArticleRepository_Factory(Provider<Context> contextProvider,
      Provider<ServiceApi> serviceApiProvider) {
    this.contextProvider = contextProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public ArticleRepository get() {
    // Each call asks both providers again and returns a new ArticleRepository.
    return newInstance(contextProvider.get(), serviceApiProvider.get());
  }

  public static ArticleRepository_Factory create(Provider<Context> contextProvider,
      Provider<ServiceApi> serviceApiProvider) {
    return new ArticleRepository_Factory(contextProvider, serviceApiProvider);
  }

  /**
   * Builds the repository straight from values the caller already holds; the Context argument
   * comes first.
   */
  public static ArticleRepository newInstance(Context context, ServiceApi serviceApi) {
    return new ArticleRepository(context, serviceApi);
  }
}
