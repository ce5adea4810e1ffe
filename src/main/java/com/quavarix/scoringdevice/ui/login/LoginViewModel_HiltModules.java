/*
 * Adds LoginViewModel to Hilt's view-model registry. KeyModule puts its full class name into the
 * key set, and BindsModule binds the view model under that same string in the ViewModel map.
 */
package com.quavarix.scoringdevice.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      // This string must match the StringKey on binds below, or the key and the map entry refer to
      // different names.
      return "com.quavarix.scoringdevice.ui.login.LoginViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.quavarix.scoringdevice.ui.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }
}
