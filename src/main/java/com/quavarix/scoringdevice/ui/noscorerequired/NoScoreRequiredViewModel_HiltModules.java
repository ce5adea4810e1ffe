/*
 * Makes NoScoreRequiredViewModel findable by Hilt. KeyModule adds its fully qualified class name
 * to the key set, and BindsModule binds the view model into the ViewModel map under that same
 * string.
 */
package com.quavarix.scoringdevice.ui.noscorerequired;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NoScoreRequiredViewModel_HiltModules {
  private NoScoreRequiredViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds; if the two differ, the key names an entry the
      // map does not hold under that string.
      return "com.quavarix.scoringdevice.ui.noscorerequired.NoScoreRequiredViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.quavarix.scoringdevice.ui.noscorerequired.NoScoreRequiredViewModel")
    public abstract ViewModel binds(NoScoreRequiredViewModel vm);
  }
}
