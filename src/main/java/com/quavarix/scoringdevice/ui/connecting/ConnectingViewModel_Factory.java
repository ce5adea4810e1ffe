/*
 * Creates ConnectingViewModel instances for Dagger from an AgssApiRepository provider and a
 * PreferencesRepository provider. get asks both providers and passes the results to newInstance.
 * newInstance calls the constructor with the API repository first and preferences second, the
 * reverse of ScoringDeviceStateMachine_Factory. No instance is kept, so every get builds a new
 * view model.
 */
package com.quavarix.scoringdevice.ui.connecting;

import com.quavarix.scoringdevice.domain.repository.AgssApiRepository;
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectingViewModel_Factory implements Factory<ConnectingViewModel> {
  private final Provider<AgssApiRepository> apiRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ConnectingViewModel_Factory(Provider<AgssApiRepository> apiRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ConnectingViewModel get() {
    return newInstance(apiRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static ConnectingViewModel_Factory create(
      Provider<AgssApiRepository> apiRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ConnectingViewModel_Factory(apiRepositoryProvider, preferencesRepositoryProvider);
  }

  public static ConnectingViewModel newInstance(AgssApiRepository apiRepository,
      PreferencesRepository preferencesRepository) {
    // There is no null check here, so whatever the providers return reaches the constructor
    // unchanged.
    return new ConnectingViewModel(apiRepository, preferencesRepository);
  }
}
