/*
 * Builds a LoginDao whenever get is called by pulling an AppDatabase from the held provider and
 * passing it to the module's provideLoginDao method. The create method and the constructor are
 * equivalent ways to obtain the factory, and the static helper lets a caller supply the module and
 * the database directly.
 */
package com.jalvotro.mtwa.content;

import com.jalvotro.mtwa.db.AppDatabase;
import com.jalvotro.mtwa.db.dao.LoginDao;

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
public final class AppModule_ProvideLoginDaoFactory implements Factory<LoginDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideLoginDaoFactory(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LoginDao get() {
    // The database provider is consulted on each call; nothing here caches its result.
    return provideLoginDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideLoginDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideLoginDaoFactory(module, databaseProvider);
  }

  public static LoginDao provideLoginDao(AppModule instance, AppDatabase database) {
    // A null from the module is rejected at this point with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginDao(database));
  }
}
