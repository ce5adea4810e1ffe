/*
 * Assigns NoScoreRequiredActivity's pollingService. injectMembers obtains a PollingService from
 * the provider given to the constructor or create, then delegates to injectPollingService, which
 * performs the actual field write.
 */
package com.quavarix.scoringdevice.ui.noscorerequired;

import com.quavarix.scoringdevice.domain.service.PollingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoScoreRequiredActivity_MembersInjector implements MembersInjector<NoScoreRequiredActivity> {
  private final Provider<PollingService> pollingServiceProvider;

  public NoScoreRequiredActivity_MembersInjector(Provider<PollingService> pollingServiceProvider) {
    this.pollingServiceProvider = pollingServiceProvider;
  }

  public static MembersInjector<NoScoreRequiredActivity> create(
      Provider<PollingService> pollingServiceProvider) {
    return new NoScoreRequiredActivity_MembersInjector(pollingServiceProvider);
  }

  @Override
  public void injectMembers(NoScoreRequiredActivity instance) {
    // The service is resolved per injection call, so the provider's binding decides whether
    // activities share one PollingService.
    injectPollingService(instance, pollingServiceProvider.get());
  }

  public static void injectPollingService(NoScoreRequiredActivity instance,
      PollingService pollingService) {
    // Direct access from this class requires the field to be non-private.
    instance.pollingService = pollingService;
  }
}
