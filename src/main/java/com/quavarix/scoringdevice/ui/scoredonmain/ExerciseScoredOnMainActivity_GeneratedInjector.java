/*
 * Declares the hook the component uses to inject fields into an ExerciseScoredOnMainActivity.
 */
package com.quavarix.scoringdevice.ui.scoredonmain;

public interface ExerciseScoredOnMainActivity_GeneratedInjector {
  void injectExerciseScoredOnMainActivity(
      ExerciseScoredOnMainActivity exerciseScoredOnMainActivity);
}
