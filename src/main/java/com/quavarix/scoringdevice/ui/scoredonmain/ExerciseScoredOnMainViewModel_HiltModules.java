/*
 * Registers ExerciseScoredOnMainViewModel with Hilt's view model lookup. BindsModule binds it as a
 * ViewModel in a map keyed by its fully qualified class name. KeyModule puts that same name into
 * the key set. The two string literals must stay identical whenever the class is renamed or moved.
 */
package com.quavarix.scoringdevice.ui.scoredonmain;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExerciseScoredOnMainViewModel_HiltModules {
  private ExerciseScoredOnMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.quavarix.scoringdevice.ui.scoredonmain.ExerciseScoredOnMainViewModel")
    public abstract ViewModel binds(ExerciseScoredOnMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.quavarix.scoringdevice.ui.scoredonmain.ExerciseScoredOnMainViewModel";
    }
  }
}
