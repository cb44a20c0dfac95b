/*
 * Adapts KeyModule.provide() to Dagger's Factory interface. create() returns one shared instance,
 * and get() boxes the true value returned by provide().
 */
package com.jalvotro.mtwa.ui.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArticleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArticleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArticleViewModel_HiltModules.KeyModule.provide();
  }

  // The holder defers construction of the shared instance until create() first reads it, and JVM
  // class initialization runs that at most once.
  private static final class InstanceHolder {
    private static final ArticleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
