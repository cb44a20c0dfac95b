/*
 * Supplies a ServiceApi by requesting an Android Context from the held provider and passing it to
 * the module's provideServiceApi method. Unlike the DAO factories, the only input is a Context,
 * and each get call asks the provider for it again rather than keeping one.
 */
package com.jalvotro.mtwa.content;

import android.content.Context;

import com.jalvotro.mtwa.api.ServiceApi;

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
public final class AppModule_ProvideServiceApiFactory implements Factory<ServiceApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideServiceApiFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceApi get() {
    // Fetches the Context on every call, so the provider decides which Context instance is used.
    return provideServiceApi(module, contextProvider.get());
  }

  public static AppModule_ProvideServiceApiFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideServiceApiFactory(module, contextProvider);
  }

  public static ServiceApi provideServiceApi(AppModule instance, Context context) {
    // Throws a NullPointerException if the module returns null, so get never yields a null
    // ServiceApi.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceApi(context));
  }
}
