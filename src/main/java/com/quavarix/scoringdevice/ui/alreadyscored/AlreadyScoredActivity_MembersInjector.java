/*
 * Fills the pollingService field of AlreadyScoredActivity from a PollingService provider.
 * injectMembers fetches one service per call and hands it to the static injectPollingService. That
 * method writes the field directly from this class, so the field must not be private. Until
 * injection runs the field keeps its default value.
 */
package com.quavarix.scoringdevice.ui.alreadyscored;

import com.quavarix.scoringdevice.domain.service.PollingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlreadyScoredActivity_MembersInjector implements MembersInjector<AlreadyScoredActivity> {
  private final Provider<PollingService> pollingServiceProvider;

  public AlreadyScoredActivity_MembersInjector(Provider<PollingService> pollingServiceProvider) {
    this.pollingServiceProvider = pollingServiceProvider;
  }

  public static MembersInjector<AlreadyScoredActivity> create(
      Provider<PollingService> pollingServiceProvider) {
    return new AlreadyScoredActivity_MembersInjector(pollingServiceProvider);
  }

  @Override
  public void injectMembers(AlreadyScoredActivity instance) {
    injectPollingService(instance, pollingServiceProvider.get());
  }

  public static void injectPollingService(AlreadyScoredActivity instance,
      PollingService pollingService) {
    instance.pollingService = pollingService;
  }
}
