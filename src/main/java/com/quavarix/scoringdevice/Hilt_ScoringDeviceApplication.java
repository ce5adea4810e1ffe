/*
 * Supplies the application's singleton Dagger component and injects the application's fields with
 * it at startup. The component manager builds the component on first demand. onCreate asks for
 * that component, runs its injector on this instance, and only then calls the platform onCreate,
 * so a subclass sees injected fields in the code after its own super.onCreate call.
 */
package com.quavarix.scoringdevice;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ScoringDeviceApplication, written as the Hilt Gradle plugin would generate it: owns
 * the singleton component that Dagger builds from ScoringDeviceApplication_HiltComponents, and
 * injects the application before its onCreate runs.
 */
public abstract class Hilt_ScoringDeviceApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs only when the component is first requested, and passes this application as
   * the context module's context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerScoringDeviceApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ScoringDeviceApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The flag keeps injection to one pass even if onCreate is called again.
    if (!injected) {
      injected = true;
      ((ScoringDeviceApplication_GeneratedInjector) generatedComponent()).injectScoringDeviceApplication(UnsafeCasts.<ScoringDeviceApplication>unsafeCast(this));
    }
    super.onCreate();
  }
}
