package com.jalvotro.mtwa.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuditViewModel_HiltModules {
  private AuditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal KeyModule's string character for character, because the set entry and map
     * entry are matched by this name.
     */
    @Binds
    @IntoMap
    @StringKey("com.jalvotro.mtwa.ui.viewmodel.AuditViewModel")
    public abstract ViewModel binds(AuditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalvotro.mtwa.ui.viewmodel.AuditViewModel";
    }
  }
}
