/*
 * Builds AppViewModel instances for Dagger: get() pulls an AppRepository from the stored provider
 * and passes it to newInstance, which calls the constructor directly.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  // This provider is asked again on every get() call, so whether callers share a repository
  // depends on how that provider is scoped.
  private final Provider<AppRepository> appRepositoryProvider;

  public AppViewModel_Factory(Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public AppViewModel get() {
    return newInstance(appRepositoryProvider.get());
  }

  // The static create wraps a provider without resolving it, which defers repository creation
  // until get().
  public static AppViewModel_Factory create(Provider<AppRepository> appRepositoryProvider) {
    return new AppViewModel_Factory(appRepositoryProvider);
  }

  public static AppViewModel newInstance(AppRepository appRepository) {
    return new AppViewModel(appRepository);
  }
}
