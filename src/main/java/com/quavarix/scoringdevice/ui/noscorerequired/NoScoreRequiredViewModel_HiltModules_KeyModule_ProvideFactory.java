/*
 * Wraps KeyModule.provide in a Dagger Factory of the view model's key string. It has no fields, so
 * create always returns the one holder-held instance, and get simply forwards to the static
 * provide.
 */
package com.quavarix.scoringdevice.ui.noscorerequired;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoScoreRequiredViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public String get() {
    return provide();
  }

  public static NoScoreRequiredViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("KotlinInternal")
  public static String provide() {
    // checkNotNullFromProvides stops a null from the @Provides method from reaching the key set by
    // throwing.
    return Preconditions.checkNotNullFromProvides(NoScoreRequiredViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM runs this initialiser once, on the first access through create, so the instance is
     * built lazily.
     */
    private static final NoScoreRequiredViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoScoreRequiredViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
