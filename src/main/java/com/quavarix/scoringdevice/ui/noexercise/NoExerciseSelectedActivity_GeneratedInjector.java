/*
 * Declares the method a Hilt component calls to inject a NoExerciseSelectedActivity's fields.
 */
package com.quavarix.scoringdevice.ui.noexercise;

public interface NoExerciseSelectedActivity_GeneratedInjector {
  void injectNoExerciseSelectedActivity(NoExerciseSelectedActivity noExerciseSelectedActivity);
}
