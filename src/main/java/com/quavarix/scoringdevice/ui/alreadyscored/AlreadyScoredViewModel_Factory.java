/*
 * Creates AlreadyScoredViewModel instances for Dagger from a PreferencesRepository provider. get
 * fetches the repository and passes it to newInstance, which calls the constructor. Nothing is
 * cached, so each get returns a new view model. create only wraps the given provider, so that
 * provider decides whether the repository is shared.
 */
package com.quavarix.scoringdevice.ui.alreadyscored;

import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlreadyScoredViewModel_Factory implements Factory<AlreadyScoredViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public AlreadyScoredViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public AlreadyScoredViewModel get() {
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static AlreadyScoredViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new AlreadyScoredViewModel_Factory(preferencesRepositoryProvider);
  }

  public static AlreadyScoredViewModel newInstance(PreferencesRepository preferencesRepository) {
    return new AlreadyScoredViewModel(preferencesRepository);
  }
}
