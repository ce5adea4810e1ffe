/*
 * Creates NoExerciseViewModel for Dagger from one PreferencesRepository. get fetches the
 * repository from its provider and calls newInstance, which runs the constructor. create just
 * wraps a provider in a new factory.
 */
package com.quavarix.scoringdevice.ui.noexercise;

import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoExerciseViewModel_Factory implements Factory<NoExerciseViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public NoExerciseViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public NoExerciseViewModel get() {
    // This is a fresh view model on every call. The repository instance comes from whatever
    // binding backs the provider.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static NoExerciseViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new NoExerciseViewModel_Factory(preferencesRepositoryProvider);
  }

  public static NoExerciseViewModel newInstance(PreferencesRepository preferencesRepository) {
    // Callers holding a repository can use this directly and skip the provider.
    return new NoExerciseViewModel(preferencesRepository);
  }
}
