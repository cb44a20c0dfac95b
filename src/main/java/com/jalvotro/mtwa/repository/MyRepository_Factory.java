/*
 * Builds MyRepository instances for Dagger from four providers: a Context, the UserDao, the VipDao
 * and the ServiceApi. get() pulls one value from each provider and passes them to newInstance,
 * which calls the constructor in that order.
 */
package com.jalvotro.mtwa.repository;

import android.content.Context;

import com.jalvotro.mtwa.api.ServiceApi;
import com.jalvotro.mtwa.db.dao.UserDao;
import com.jalvotro.mtwa.db.dao.VipDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRepository_Factory implements Factory<MyRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Provides the VipDao whose reads and writes on the vip table the repository receives.
   */
  private final Provider<VipDao> vipDaoProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  public MyRepository_Factory(Provider<Context> contextProvider, Provider<UserDao> userDaoProvider,
      Provider<VipDao> vipDaoProvider, Provider<ServiceApi> serviceApiProvider) {
    this.contextProvider = contextProvider;
    this.userDaoProvider = userDaoProvider;
    this.vipDaoProvider = vipDaoProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public MyRepository get() {
    // Each call asks all four providers again and returns a new MyRepository; whether the values
    // are shared between calls depends on how the providers are bound.
    return newInstance(contextProvider.get(), userDaoProvider.get(), vipDaoProvider.get(), serviceApiProvider.get());
  }

  public static MyRepository_Factory create(Provider<Context> contextProvider,
      Provider<UserDao> userDaoProvider, Provider<VipDao> vipDaoProvider,
      Provider<ServiceApi> serviceApiProvider) {
    return new MyRepository_Factory(contextProvider, userDaoProvider, vipDaoProvider, serviceApiProvider);
  }

  /**
   * Builds the repository straight from values the caller already holds; the argument order must
   * match the constructor.
   */
  public static MyRepository newInstance(Context context, UserDao userDao, VipDao vipDao,
      ServiceApi serviceApi) {
    return new MyRepository(context, userDao, vipDao, serviceApi);
  }
}
