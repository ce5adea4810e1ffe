/*
 * Declares the method a Hilt component calls to inject a PollingErrorActivity.
 */
package com.quavarix.scoringdevice.ui.error;

public interface PollingErrorActivity_GeneratedInjector {
  void injectPollingErrorActivity(PollingErrorActivity pollingErrorActivity);
}
