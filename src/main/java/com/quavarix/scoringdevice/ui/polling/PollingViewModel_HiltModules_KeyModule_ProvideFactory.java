/*
 * Serves KeyModule's class-name string as a Dagger Factory. create() returns one shared instance,
 * which the holder class builds lazily the first time it is touched. provide() passes the string
 * through Preconditions.checkNotNullFromProvides, which throws if the @Provides method returns
 * null.
 */
package com.quavarix.scoringdevice.ui.polling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PollingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PollingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PollingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PollingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PollingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
