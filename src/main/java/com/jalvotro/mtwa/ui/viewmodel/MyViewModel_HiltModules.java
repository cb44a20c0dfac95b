/*
 * Connects MyViewModel to Hilt's ViewModel lookup with two modules sharing the MyViewModel class
 * key. BindsModule adds the instance to the ViewModel map inside ViewModelComponent. KeyModule
 * records the key, with a true marker, in the set held by ActivityRetainedComponent.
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

public final class MyViewModel_HiltModules {
  /**
   * The private constructor keeps the class non-instantiable, so it only groups the modules.
   */
  private MyViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a fixed marker, and only the key is meaningful.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
