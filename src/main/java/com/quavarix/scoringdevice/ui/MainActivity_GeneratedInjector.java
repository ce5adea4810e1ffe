/*
 * Declares the hook through which MainActivity receives its injected members.
 */
package com.quavarix.scoringdevice.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
