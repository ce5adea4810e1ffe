/*
 * Creates ScoreApprovalViewModel objects for Dagger from an AgssApiRepository provider and a
 * PreferencesRepository provider, both stored at construction. get() resolves each provider afresh
 * and forwards the two results to newInstance, which calls the constructor. create() and the
 * public constructor are equivalent ways to build the factory.
 */
package com.quavarix.scoringdevice.ui.scoreapproval;

import com.quavarix.scoringdevice.domain.repository.AgssApiRepository;
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreApprovalViewModel_Factory implements Factory<ScoreApprovalViewModel> {
  private final Provider<AgssApiRepository> apiRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ScoreApprovalViewModel_Factory(Provider<AgssApiRepository> apiRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ScoreApprovalViewModel get() {
    // Both providers are queried on every call, so two view models receive the same repository
    // only if the providers return a shared instance.
    return newInstance(apiRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static ScoreApprovalViewModel_Factory create(
      Provider<AgssApiRepository> apiRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ScoreApprovalViewModel_Factory(apiRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * The parameter order must match ScoreApprovalViewModel's constructor: the API repository comes
   * first.
   */
  public static ScoreApprovalViewModel newInstance(AgssApiRepository apiRepository,
      PreferencesRepository preferencesRepository) {
    return new ScoreApprovalViewModel(apiRepository, preferencesRepository);
  }
}
