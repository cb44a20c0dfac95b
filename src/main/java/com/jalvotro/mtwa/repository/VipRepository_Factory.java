/*
 * Supplies VipRepository objects to Dagger from three providers: a Context, a ServiceApi and a
 * VipDao. create wraps the providers in a factory, get reads them, and newInstance calls the
 * constructor directly. The factory keeps no state besides the providers.
 */
package com.jalvotro.mtwa.repository;

import android.content.Context;

import com.jalvotro.mtwa.api.ServiceApi;
import com.jalvotro.mtwa.db.dao.VipDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipRepository_Factory implements Factory<VipRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<VipDao> vipDaoProvider;

  public VipRepository_Factory(Provider<Context> contextProvider,
      Provider<ServiceApi> serviceApiProvider, Provider<VipDao> vipDaoProvider) {
    this.contextProvider = contextProvider;
    this.serviceApiProvider = serviceApiProvider;
    this.vipDaoProvider = vipDaoProvider;
  }

  @Override
  public VipRepository get() {
    // Every get call asks each provider again, so whether repositories or their parts are shared
    // depends on the providers' scoping.
    return newInstance(contextProvider.get(), serviceApiProvider.get(), vipDaoProvider.get());
  }

  public static VipRepository_Factory create(Provider<Context> contextProvider,
      Provider<ServiceApi> serviceApiProvider, Provider<VipDao> vipDaoProvider) {
    return new VipRepository_Factory(contextProvider, serviceApiProvider, vipDaoProvider);
  }

  public static VipRepository newInstance(Context context, ServiceApi serviceApi, VipDao vipDao) {
    return new VipRepository(context, serviceApi, vipDao);
  }
}
