/*
 * Builds PhotoRepository instances for Dagger from a single Context provider. get() pulls the
 * Context and passes it to newInstance, which calls the constructor.
 */
package com.jalvotro.mtwa.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoRepository_Factory implements Factory<PhotoRepository> {
  private final Provider<Context> contextProvider;

  public PhotoRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoRepository get() {
    // Each call returns a new PhotoRepository.
    return newInstance(contextProvider.get());
  }

  public static PhotoRepository_Factory create(Provider<Context> contextProvider) {
    return new PhotoRepository_Factory(contextProvider);
  }

  public static PhotoRepository newInstance(Context context) {
    return new PhotoRepository(context);
  }
}
