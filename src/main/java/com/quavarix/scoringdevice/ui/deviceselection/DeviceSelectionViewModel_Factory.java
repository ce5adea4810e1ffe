/*
 * Builds DeviceSelectionViewModel instances for Dagger. get pulls an AgssApiRepository and a
 * PreferencesRepository from their providers and hands them to newInstance, which calls the
 * constructor. create only wraps the two providers in a new factory. newInstance also lets a
 * caller that already holds both repositories build the view model with no providers.
 */
package com.quavarix.scoringdevice.ui.deviceselection;

import com.quavarix.scoringdevice.domain.repository.AgssApiRepository;
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceSelectionViewModel_Factory implements Factory<DeviceSelectionViewModel> {
  private final Provider<AgssApiRepository> apiRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DeviceSelectionViewModel_Factory(Provider<AgssApiRepository> apiRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public DeviceSelectionViewModel get() {
    // Each call builds a new view model and asks both providers again. The arguments must follow
    // the constructor's order: API repository first, then preferences.
    return newInstance(apiRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static DeviceSelectionViewModel_Factory create(
      Provider<AgssApiRepository> apiRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DeviceSelectionViewModel_Factory(apiRepositoryProvider, preferencesRepositoryProvider);
  }

  public static DeviceSelectionViewModel newInstance(AgssApiRepository apiRepository,
      PreferencesRepository preferencesRepository) {
    return new DeviceSelectionViewModel(apiRepository, preferencesRepository);
  }
}
