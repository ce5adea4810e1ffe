/*
 * Exposes the ChangePreferencesViewModel key string as a Dagger Factory. create() always hands
 * back the single lazily built instance from the holder class. Each call to provide() routes the
 * @Provides result through Preconditions.checkNotNullFromProvides, which rejects a null return.
 */
package com.quavarix.scoringdevice.ui.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangePreferencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChangePreferencesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChangePreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangePreferencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
