/*
 * Exposes KeyModule's class-name key as a Dagger Factory of String. create returns one shared
 * instance, built lazily through InstanceHolder. provide null-checks the module's result, so a
 * missing key fails at once.
 */
package com.quavarix.scoringdevice.ui.connecting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConnectingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConnectingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ConnectingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
