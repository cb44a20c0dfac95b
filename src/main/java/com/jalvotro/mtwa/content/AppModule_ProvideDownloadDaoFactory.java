/*
 * Produces a DownloadDao on demand by asking the held provider for an AppDatabase and passing it
 * to the module's provideDownloadDao method. No result is cached here, so each get call performs a
 * fresh provider lookup and a fresh module call.
 */
package com.jalvotro.mtwa.content;

import com.jalvotro.mtwa.db.AppDatabase;
import com.jalvotro.mtwa.db.dao.DownloadDao;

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
public final class AppModule_ProvideDownloadDaoFactory implements Factory<DownloadDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideDownloadDaoFactory(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DownloadDao get() {
    // Reads the database from its provider on every call, then delegates to the static helper
    // below.
    return provideDownloadDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideDownloadDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideDownloadDaoFactory(module, databaseProvider);
  }

  public static DownloadDao provideDownloadDao(AppModule instance, AppDatabase database) {
    // If the module method returns null, Dagger's check throws a NullPointerException instead of
    // letting the null reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadDao(database));
  }
}
