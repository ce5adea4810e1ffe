/*
 * Exposes KeyModule's class-name key as a Dagger Factory of String. create returns one shared
 * instance, built lazily through InstanceHolder. provide null-checks the module's result, so a
 * missing key fails at once.
 */
package com.quavarix.scoringdevice.ui.alreadyscored;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlreadyScoredViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlreadyScoredViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AlreadyScoredViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AlreadyScoredViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlreadyScoredViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
