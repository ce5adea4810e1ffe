/*
 * Declares the method a Hilt component calls to inject a DeviceSelectionActivity's fields.
 */
package com.quavarix.scoringdevice.ui.deviceselection;

public interface DeviceSelectionActivity_GeneratedInjector {
  void injectDeviceSelectionActivity(DeviceSelectionActivity deviceSelectionActivity);
}
