/*
 * Declares the hook through which ConnectingActivity receives its injected members.
 */
package com.quavarix.scoringdevice.ui.connecting;

public interface ConnectingActivity_GeneratedInjector {
  void injectConnectingActivity(ConnectingActivity connectingActivity);
}
