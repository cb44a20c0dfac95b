package com.jalvotro.mtwa.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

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
    @LazyClassKey(AuditViewModel.class)
    public abstract ViewModel binds(AuditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuditViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
