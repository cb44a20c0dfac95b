/*
 * Supplies PhotoViewModel instances to Dagger. get() resolves the stored PhotoRepository provider
 * and passes the result to newInstance, which invokes the constructor, so every get() call creates
 * a separate view model.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.PhotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhotoViewModel_Factory implements Factory<PhotoViewModel> {
  // Whether view models share a repository depends on the scoping of this provider, because it is
  // asked again on each get().
  private final Provider<PhotoRepository> photoRepositoryProvider;

  public PhotoViewModel_Factory(Provider<PhotoRepository> photoRepositoryProvider) {
    this.photoRepositoryProvider = photoRepositoryProvider;
  }

  @Override
  public PhotoViewModel get() {
    return newInstance(photoRepositoryProvider.get());
  }

  // The static create wraps the provider without resolving it.
  public static PhotoViewModel_Factory create(
      Provider<PhotoRepository> photoRepositoryProvider) {
    return new PhotoViewModel_Factory(photoRepositoryProvider);
  }

  // The static newInstance builds the view model directly from a resolved repository, bypassing
  // the provider.
  public static PhotoViewModel newInstance(PhotoRepository photoRepository) {
    return new PhotoViewModel(photoRepository);
  }
}
