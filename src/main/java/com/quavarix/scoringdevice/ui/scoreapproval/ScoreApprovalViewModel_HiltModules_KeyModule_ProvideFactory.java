/*
 * Wraps the ScoreApprovalViewModel key from KeyModule in a Dagger Factory<String>. create()
 * returns one shared instance, which the holder class initialises lazily. provide() checks the
 * @Provides result with Preconditions.checkNotNullFromProvides, so a null key fails at once.
 */
package com.quavarix.scoringdevice.ui.scoreapproval;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScoreApprovalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScoreApprovalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScoreApprovalViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ScoreApprovalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScoreApprovalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
