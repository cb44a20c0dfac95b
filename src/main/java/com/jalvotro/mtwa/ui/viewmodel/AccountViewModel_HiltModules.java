/*
 * Registers AccountViewModel with Hilt through two Dagger modules. One binds the instance into the
 * ViewModel map in ViewModelComponent. The other adds an entry to the key set in
 * ActivityRetainedComponent, under the same class key, so the two stay paired.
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

public final class AccountViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated, since it only groups the
   * two nested modules.
   */
  private AccountViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding exposes the injected AccountViewModel as a plain ViewModel entry, keyed by its
     * class, with no factory method body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is only a marker, because the class key on the entry carries the meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
