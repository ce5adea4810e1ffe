/*
 * Registers PollingViewModel with Hilt's view model support in two halves. BindsModule puts the
 * class into a map of ViewModel bindings keyed by its fully qualified name. KeyModule adds that
 * same name to a key set. The two string literals must stay identical, because both entries refer
 * to the same view model.
 */
package com.quavarix.scoringdevice.ui.polling;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PollingViewModel_HiltModules {
  private PollingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.quavarix.scoringdevice.ui.polling.PollingViewModel")
    public abstract ViewModel binds(PollingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.quavarix.scoringdevice.ui.polling.PollingViewModel";
    }
  }
}
