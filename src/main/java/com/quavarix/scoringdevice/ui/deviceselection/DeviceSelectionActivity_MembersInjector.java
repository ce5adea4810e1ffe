/*
 * Sets a DeviceSelectionActivity's pollingService field through Dagger. injectMembers takes one
 * PollingService from the provider and passes it to the static injectPollingService, which writes
 * the field.
 */
package com.quavarix.scoringdevice.ui.deviceselection;

import com.quavarix.scoringdevice.domain.service.PollingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceSelectionActivity_MembersInjector implements MembersInjector<DeviceSelectionActivity> {
  private final Provider<PollingService> pollingServiceProvider;

  public DeviceSelectionActivity_MembersInjector(Provider<PollingService> pollingServiceProvider) {
    this.pollingServiceProvider = pollingServiceProvider;
  }

  public static MembersInjector<DeviceSelectionActivity> create(
      Provider<PollingService> pollingServiceProvider) {
    return new DeviceSelectionActivity_MembersInjector(pollingServiceProvider);
  }

  @Override
  public void injectMembers(DeviceSelectionActivity instance) {
    // The provider is asked at injection time, not at construction. Whether each call returns the
    // same PollingService depends on how that type is bound.
    injectPollingService(instance, pollingServiceProvider.get());
  }

  public static void injectPollingService(DeviceSelectionActivity instance,
      PollingService pollingService) {
    // This is a direct field write from another class, so pollingService cannot be private in
    // DeviceSelectionActivity.
    instance.pollingService = pollingService;
  }
}
