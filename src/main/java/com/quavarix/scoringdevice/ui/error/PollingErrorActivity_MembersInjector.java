/*
 * Fills a PollingErrorActivity's pollingService field. injectMembers takes an instance from the
 * stored provider and passes it to injectPollingService, the static writer that Dagger can also
 * call on its own.
 */
package com.quavarix.scoringdevice.ui.error;

import com.quavarix.scoringdevice.domain.service.PollingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PollingErrorActivity_MembersInjector implements MembersInjector<PollingErrorActivity> {
  private final Provider<PollingService> pollingServiceProvider;

  public PollingErrorActivity_MembersInjector(Provider<PollingService> pollingServiceProvider) {
    this.pollingServiceProvider = pollingServiceProvider;
  }

  public static MembersInjector<PollingErrorActivity> create(
      Provider<PollingService> pollingServiceProvider) {
    return new PollingErrorActivity_MembersInjector(pollingServiceProvider);
  }

  @Override
  public void injectMembers(PollingErrorActivity instance) {
    // The PollingService is fetched only when an activity is injected, not when this injector is
    // created.
    injectPollingService(instance, pollingServiceProvider.get());
  }

  public static void injectPollingService(PollingErrorActivity instance,
      PollingService pollingService) {
    // Writes the field directly, so it must be visible to this class in the same package.
    instance.pollingService = pollingService;
  }
}
