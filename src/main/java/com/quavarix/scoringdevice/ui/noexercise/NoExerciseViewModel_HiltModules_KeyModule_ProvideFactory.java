/*
 * Serves NoExerciseViewModel's key string as a Dagger Factory. The factory holds no state, so
 * create hands back one shared instance. get and the static provide both return KeyModule's string
 * after a null check.
 */
package com.quavarix.scoringdevice.ui.noexercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoExerciseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public String get() {
    return provide();
  }

  public static NoExerciseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("KotlinInternal")
  public static String provide() {
    // This throws rather than return null if KeyModule.provide ever yields null.
    return Preconditions.checkNotNullFromProvides(NoExerciseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder delays building this instance until create first touches INSTANCE.
     */
    private static final NoExerciseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoExerciseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
