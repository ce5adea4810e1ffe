/*
 * Fills the pollingService field of a ScoreApprovalActivity from a Provider<PollingService>.
 * injectMembers resolves the provider once per call and hands the result to the static
 * injectPollingService, which assigns the field directly. Because of that direct assignment, the
 * field cannot be private. It holds the injected service only after injectMembers has run on that
 * activity.
 */
package com.quavarix.scoringdevice.ui.scoreapproval;

import com.quavarix.scoringdevice.domain.service.PollingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreApprovalActivity_MembersInjector implements MembersInjector<ScoreApprovalActivity> {
  private final Provider<PollingService> pollingServiceProvider;

  public ScoreApprovalActivity_MembersInjector(Provider<PollingService> pollingServiceProvider) {
    this.pollingServiceProvider = pollingServiceProvider;
  }

  public static MembersInjector<ScoreApprovalActivity> create(
      Provider<PollingService> pollingServiceProvider) {
    return new ScoreApprovalActivity_MembersInjector(pollingServiceProvider);
  }

  @Override
  public void injectMembers(ScoreApprovalActivity instance) {
    injectPollingService(instance, pollingServiceProvider.get());
  }

  public static void injectPollingService(ScoreApprovalActivity instance,
      PollingService pollingService) {
    instance.pollingService = pollingService;
  }
}
