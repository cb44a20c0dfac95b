/*
 * Returns a VipDao on request by getting an AppDatabase from the held provider and handing it to
 * the module's provideVipDao method. Each get call repeats the provider lookup and the module
 * call, and the static helper runs the same step for callers that already hold both objects.
 */
package com.jalvotro.mtwa.content;

import com.jalvotro.mtwa.db.AppDatabase;
import com.jalvotro.mtwa.db.dao.VipDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AppModule_ProvideVipDaoFactory implements Factory<VipDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideVipDaoFactory(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VipDao get() {
    // The database is obtained freshly from its provider before each delegation.
    return provideVipDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideVipDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideVipDaoFactory(module, databaseProvider);
  }

  public static VipDao provideVipDao(AppModule instance, AppDatabase database) {
    // A null VipDao from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVipDao(database));
  }
}
