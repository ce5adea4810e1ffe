/*
 * Injects a PollingService into NoExerciseSelectedActivity. create wraps the provider,
 * injectMembers draws one PollingService from it for each activity, and injectPollingService
 * assigns the field, which also lets callers set it with an instance they already hold.
 */
package com.quavarix.scoringdevice.ui.noexercise;

import com.quavarix.scoringdevice.domain.service.PollingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoExerciseSelectedActivity_MembersInjector implements MembersInjector<NoExerciseSelectedActivity> {
  private final Provider<PollingService> pollingServiceProvider;

  public NoExerciseSelectedActivity_MembersInjector(
      Provider<PollingService> pollingServiceProvider) {
    this.pollingServiceProvider = pollingServiceProvider;
  }

  public static MembersInjector<NoExerciseSelectedActivity> create(
      Provider<PollingService> pollingServiceProvider) {
    return new NoExerciseSelectedActivity_MembersInjector(pollingServiceProvider);
  }

  @Override
  public void injectMembers(NoExerciseSelectedActivity instance) {
    // One provider call is made for each injected activity. Whether the instances are shared
    // depends on how PollingService is bound.
    injectPollingService(instance, pollingServiceProvider.get());
  }

  public static void injectPollingService(NoExerciseSelectedActivity instance,
      PollingService pollingService) {
    // A plain assignment from another class, so the field must stay visible at package level or
    // wider.
    instance.pollingService = pollingService;
  }
}
