/*
 * Registers DeviceSelectionViewModel with Hilt's view-model lookup in two parts. KeyModule adds
 * the class's full name to the key set. BindsModule maps that same string to the view model, typed
 * as ViewModel.
 */
package com.quavarix.scoringdevice.ui.deviceselection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceSelectionViewModel_HiltModules {
  private DeviceSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      // The same text appears in BindsModule's StringKey. The key-set entry and the map entry line
      // up only while the two strings stay identical.
      return "com.quavarix.scoringdevice.ui.deviceselection.DeviceSelectionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.quavarix.scoringdevice.ui.deviceselection.DeviceSelectionViewModel")
    public abstract ViewModel binds(DeviceSelectionViewModel vm);
  }
}
