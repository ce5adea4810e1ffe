/*
 * Creates ExerciseScoredOnMainViewModel objects for Dagger. Each get() fetches a
 * PreferencesRepository from the stored provider and passes it to the constructor through
 * newInstance.
 */
package com.quavarix.scoringdevice.ui.scoredonmain;

import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExerciseScoredOnMainViewModel_Factory implements Factory<ExerciseScoredOnMainViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ExerciseScoredOnMainViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ExerciseScoredOnMainViewModel get() {
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static ExerciseScoredOnMainViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ExerciseScoredOnMainViewModel_Factory(preferencesRepositoryProvider);
  }

  /**
   * Builds the view model straight from a repository already in hand. get() reaches the
   * constructor through this same method.
   */
  public static ExerciseScoredOnMainViewModel newInstance(
      PreferencesRepository preferencesRepository) {
    return new ExerciseScoredOnMainViewModel(preferencesRepository);
  }
}
