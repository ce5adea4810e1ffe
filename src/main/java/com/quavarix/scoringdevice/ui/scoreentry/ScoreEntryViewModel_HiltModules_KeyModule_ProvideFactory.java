/*
 * Supplies the view model's key string as a Dagger factory; get() and provide() both return
 * KeyModule's string after a non-null check.
 */
package com.quavarix.scoringdevice.ui.scoreentry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScoreEntryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScoreEntryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws if KeyModule.provide() ever returns null.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScoreEntryViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is created once, when create() first touches this holder class.
  private static final class InstanceHolder {
    private static final ScoreEntryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScoreEntryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
