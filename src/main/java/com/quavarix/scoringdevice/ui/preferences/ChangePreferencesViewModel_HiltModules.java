/*
 * Makes ChangePreferencesViewModel visible to Hilt's view model lookup. BindsModule binds the
 * class as a ViewModel into a map entry keyed by its fully qualified name. KeyModule contributes
 * the same name to the key set. Both literals must match character for character if the class is
 * renamed or moved.
 */
package com.quavarix.scoringdevice.ui.preferences;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangePreferencesViewModel_HiltModules {
  private ChangePreferencesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.quavarix.scoringdevice.ui.preferences.ChangePreferencesViewModel")
    public abstract ViewModel binds(ChangePreferencesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.quavarix.scoringdevice.ui.preferences.ChangePreferencesViewModel";
    }
  }
}
