package com.jalvotro.mtwa.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyViewModel_HiltModules {
  private MyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the KeyModule string exactly, since the binding and its key entry are
     * paired by name.
     */
    @Binds
    @IntoMap
    @StringKey("com.jalvotro.mtwa.ui.viewmodel.MyViewModel")
    public abstract ViewModel binds(MyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalvotro.mtwa.ui.viewmodel.MyViewModel";
    }
  }
}
