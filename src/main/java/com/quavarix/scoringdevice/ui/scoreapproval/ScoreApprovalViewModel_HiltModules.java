/*
 * Hooks ScoreApprovalViewModel into Hilt's view model map. BindsModule adds the class as a
 * ViewModel under the key equal to its fully qualified name. KeyModule places the same name in the
 * key set. If the class is renamed or moved, both literals must be updated together.
 */
package com.quavarix.scoringdevice.ui.scoreapproval;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScoreApprovalViewModel_HiltModules {
  private ScoreApprovalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.quavarix.scoringdevice.ui.scoreapproval.ScoreApprovalViewModel")
    public abstract ViewModel binds(ScoreApprovalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.quavarix.scoringdevice.ui.scoreapproval.ScoreApprovalViewModel";
    }
  }
}
