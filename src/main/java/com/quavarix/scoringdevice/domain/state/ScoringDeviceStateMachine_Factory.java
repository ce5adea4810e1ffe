/*
 * Creates ScoringDeviceStateMachine instances for Dagger from a PreferencesRepository provider and
 * an AgssApiRepository provider. get asks both providers and passes the results to newInstance.
 * newInstance calls the constructor with preferences first and the API repository second. No
 * instance is kept, so every get builds a new state machine; create only wraps the two providers.
 */
package com.quavarix.scoringdevice.domain.state;

import com.quavarix.scoringdevice.domain.repository.AgssApiRepository;
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoringDeviceStateMachine_Factory implements Factory<ScoringDeviceStateMachine> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<AgssApiRepository> apiRepositoryProvider;

  public ScoringDeviceStateMachine_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AgssApiRepository> apiRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public ScoringDeviceStateMachine get() {
    return newInstance(preferencesRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static ScoringDeviceStateMachine_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AgssApiRepository> apiRepositoryProvider) {
    return new ScoringDeviceStateMachine_Factory(preferencesRepositoryProvider, apiRepositoryProvider);
  }

  public static ScoringDeviceStateMachine newInstance(
      PreferencesRepository preferencesRepository, AgssApiRepository apiRepository) {
    // There is no null check here, unlike the module-backed factories, so whatever the providers
    // return goes straight into the constructor.
    return new ScoringDeviceStateMachine(preferencesRepository, apiRepository);
  }
}
