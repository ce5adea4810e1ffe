/*
 * Exposes KeyModule.provide as a stateless Dagger Factory of the view model's key string. create
 * returns one shared instance from a holder class. get and the static provide return the same
 * checked string.
 */
package com.quavarix.scoringdevice.ui.deviceselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public String get() {
    return provide();
  }

  public static DeviceSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("KotlinInternal")
  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so the key set never
    // receives a null entry.
    return Preconditions.checkNotNullFromProvides(DeviceSelectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises the holder class on its first use, so this single instance is built
     * once, when create is first called.
     */
    private static final DeviceSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
