/*
 * Registers ScoreEntryViewModel with Hilt's view-model lookup through two modules keyed by the
 * same fully qualified class name.
 */
package com.quavarix.scoringdevice.ui.scoreentry;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScoreEntryViewModel_HiltModules {
  private ScoreEntryViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the map under its class-name string; this key is the same string
     * KeyModule adds to the key set.
     */
    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryViewModel")
    public abstract ViewModel binds(ScoreEntryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the key set on its own, without building any view model.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryViewModel";
    }
  }
}
