package com.jalvotro.mtwa.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhotoViewModel_HiltModules {
  private PhotoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule, which is PhotoViewModel's fully
      // qualified name; rename or move the class and both strings change together.
      return "com.jalvotro.mtwa.ui.viewmodel.PhotoViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalvotro.mtwa.ui.viewmodel.PhotoViewModel")
    public abstract ViewModel binds(PhotoViewModel vm);
  }
}
