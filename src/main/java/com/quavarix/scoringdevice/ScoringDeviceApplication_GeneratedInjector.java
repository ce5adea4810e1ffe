/*
 * Single-method interface: an implementer receives a ScoringDeviceApplication instance and returns
 * nothing.
 */
package com.quavarix.scoringdevice;

public interface ScoringDeviceApplication_GeneratedInjector {
  void injectScoringDeviceApplication(ScoringDeviceApplication scoringDeviceApplication);
}
