/*
 * Declares the method a Hilt component calls to inject NoScoreRequiredActivity.
 */
package com.quavarix.scoringdevice.ui.noscorerequired;

public interface NoScoreRequiredActivity_GeneratedInjector {
  void injectNoScoreRequiredActivity(NoScoreRequiredActivity noScoreRequiredActivity);
}
