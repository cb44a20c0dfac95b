/*
 * Hooks AuditViewModel into Hilt's ViewModel lookup through two modules sharing the AuditViewModel
 * class key. BindsModule puts the instance into the ViewModel map of ViewModelComponent. KeyModule
 * records the key in a set that lives in ActivityRetainedComponent.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuditViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, because the class exists only to nest the
   * modules.
   */
  private AuditViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuditViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value is a constant marker, and the class key is what gets recorded.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AuditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
