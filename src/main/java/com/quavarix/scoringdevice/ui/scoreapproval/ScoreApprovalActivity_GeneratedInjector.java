/*
 * Declares the hook the component uses to inject fields into a ScoreApprovalActivity.
 */
package com.quavarix.scoringdevice.ui.scoreapproval;

public interface ScoreApprovalActivity_GeneratedInjector {
  void injectScoreApprovalActivity(ScoreApprovalActivity scoreApprovalActivity);
}
