/*
 * Wraps KeyModule.provide() as a Dagger Factory. create() hands out one shared instance, and get()
 * boxes the constant true.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuditViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder builds the single instance lazily on first use through class initialization,
  // which happens once.
  private static final class InstanceHolder {
    private static final AuditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
