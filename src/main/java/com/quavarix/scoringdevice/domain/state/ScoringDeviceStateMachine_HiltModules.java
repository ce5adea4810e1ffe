/*
 * Registers ScoringDeviceStateMachine with Hilt's ViewModel lookup in two halves that must carry
 * the identical class-name string. BindsModule puts the injected instance into the ViewModel map
 * under that key. KeyModule adds the same name to the key set that marks which classes Hilt treats
 * as injectable ViewModels.
 */
package com.quavarix.scoringdevice.domain.state;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScoringDeviceStateMachine_HiltModules {
  private ScoringDeviceStateMachine_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.quavarix.scoringdevice.domain.state.ScoringDeviceStateMachine")
    public abstract ViewModel binds(ScoringDeviceStateMachine vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.quavarix.scoringdevice.domain.state.ScoringDeviceStateMachine";
    }
  }
}
