/*
 * Assigns a PollingService to an ExerciseScoredOnMainActivity's pollingService field.
 * injectMembers pulls one service from the stored provider per call. It then delegates to the
 * static injectPollingService, which writes the field directly. Direct assignment means the field
 * must stay non-private. The activity should not rely on the field before injectMembers has been
 * called on it.
 */
package com.quavarix.scoringdevice.ui.scoredonmain;

import com.quavarix.scoringdevice.domain.service.PollingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExerciseScoredOnMainActivity_MembersInjector implements MembersInjector<ExerciseScoredOnMainActivity> {
  private final Provider<PollingService> pollingServiceProvider;

  public ExerciseScoredOnMainActivity_MembersInjector(
      Provider<PollingService> pollingServiceProvider) {
    this.pollingServiceProvider = pollingServiceProvider;
  }

  public static MembersInjector<ExerciseScoredOnMainActivity> create(
      Provider<PollingService> pollingServiceProvider) {
    return new ExerciseScoredOnMainActivity_MembersInjector(pollingServiceProvider);
  }

  @Override
  public void injectMembers(ExerciseScoredOnMainActivity instance) {
    injectPollingService(instance, pollingServiceProvider.get());
  }

  public static void injectPollingService(ExerciseScoredOnMainActivity instance,
      PollingService pollingService) {
    instance.pollingService = pollingService;
  }
}
