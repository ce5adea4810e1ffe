/*
 * Declares the hook through which Hilt injects a ScoreEntryActivity's members.
 */
package com.quavarix.scoringdevice.ui.scoreentry;

public interface ScoreEntryActivity_GeneratedInjector {
  void injectScoreEntryActivity(ScoreEntryActivity scoreEntryActivity);
}
