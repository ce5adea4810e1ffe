/*
 * Declares the hook the component uses to inject fields into a ChangePreferencesActivity.
 */
package com.quavarix.scoringdevice.ui.preferences;

public interface ChangePreferencesActivity_GeneratedInjector {
  void injectChangePreferencesActivity(ChangePreferencesActivity changePreferencesActivity);
}
