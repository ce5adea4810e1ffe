/*
 * Produces NoScoreRequiredViewModel instances for Dagger. get resolves a PreferencesRepository
 * through the stored provider and forwards it to newInstance, which invokes the constructor.
 * create builds a factory around a given provider.
 */
package com.quavarix.scoringdevice.ui.noscorerequired;

import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoScoreRequiredViewModel_Factory implements Factory<NoScoreRequiredViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public NoScoreRequiredViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public NoScoreRequiredViewModel get() {
    // Each get returns a new view model. The provider is asked again each time rather than cached
    // here.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static NoScoreRequiredViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new NoScoreRequiredViewModel_Factory(preferencesRepositoryProvider);
  }

  public static NoScoreRequiredViewModel newInstance(PreferencesRepository preferencesRepository) {
    // This static entry point builds the view model from an already obtained repository.
    return new NoScoreRequiredViewModel(preferencesRepository);
  }
}
