/*
 * Registers NoExerciseViewModel for Hilt lookup by name. KeyModule contributes its full class name
 * to the key set, and BindsModule puts the view model into the ViewModel map under the identical
 * string key.
 */
package com.quavarix.scoringdevice.ui.noexercise;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NoExerciseViewModel_HiltModules {
  private NoExerciseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      // This must equal the StringKey on binds exactly, so the key set and the ViewModel map name
      // the same entry.
      return "com.quavarix.scoringdevice.ui.noexercise.NoExerciseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.quavarix.scoringdevice.ui.noexercise.NoExerciseViewModel")
    public abstract ViewModel binds(NoExerciseViewModel vm);
  }
}
