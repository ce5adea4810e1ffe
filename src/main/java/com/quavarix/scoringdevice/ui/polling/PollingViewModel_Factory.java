/*
 * Builds PollingViewModel objects for Dagger by taking one AgssApiRepository and one
 * PreferencesRepository from the stored providers and passing both to the view model's
 * constructor. The providers are fixed when the factory is built. Each get() call asks them again,
 * so whether two view models share a repository depends on how those providers are scoped.
 */
package com.quavarix.scoringdevice.ui.polling;

import com.quavarix.scoringdevice.domain.repository.AgssApiRepository;
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollingViewModel_Factory implements Factory<PollingViewModel> {
  private final Provider<AgssApiRepository> apiRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public PollingViewModel_Factory(Provider<AgssApiRepository> apiRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public PollingViewModel get() {
    // Arguments follow the constructor's order: the API repository first, then the preferences
    // repository.
    return newInstance(apiRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static PollingViewModel_Factory create(
      Provider<AgssApiRepository> apiRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new PollingViewModel_Factory(apiRepositoryProvider, preferencesRepositoryProvider);
  }

  public static PollingViewModel newInstance(AgssApiRepository apiRepository,
      PreferencesRepository preferencesRepository) {
    return new PollingViewModel(apiRepository, preferencesRepository);
  }
}
