/*
 * Provides the ExerciseScoredOnMainViewModel key string as a Dagger Factory. create() always
 * returns the single instance held by the lazily loaded holder class. provide() passes KeyModule's
 * result through Preconditions.checkNotNullFromProvides, which throws if that method ever returns
 * null.
 */
package com.quavarix.scoringdevice.ui.scoredonmain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExerciseScoredOnMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExerciseScoredOnMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExerciseScoredOnMainViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExerciseScoredOnMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExerciseScoredOnMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
