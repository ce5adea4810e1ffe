/*
 * Injects ChangePreferencesActivity's fields and provides Hilt's ViewModel factory on top of
 * KioskActivity, so the Back key is still ignored unless the subclass sets allowBackNavigation.
 * The constructor's context listener fires inside super.onCreate and calls inject(). inject()
 * fetches the activity component through the lazily created component manager and injects this
 * instance once.
 */
package com.quavarix.scoringdevice.ui.preferences;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quavarix.scoringdevice.ui.base.KioskActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ChangePreferencesActivity, written as the Hilt Gradle plugin would generate it: injects the activity's
 * fields from the activity component once a context is available, and serves its ViewModels
 * through Hilt's ViewModel factory.
 */
public abstract class Hilt_ChangePreferencesActivity extends KioskActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ChangePreferencesActivity() {
    super();
    // Registered at construction so it is waiting when super.onCreate makes the context available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Reads without a lock once the field is set; the synchronized recheck stops concurrent first
    // calls from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChangePreferencesActivity_GeneratedInjector) generatedComponent()).injectChangePreferencesActivity(UnsafeCasts.<ChangePreferencesActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt builds the ViewModels it binds; the rest use super's default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
