/*
 * Builds ScoreEntryViewModel instances from a preferences repository provider; get() fetches a
 * repository and hands it to newInstance, which calls the constructor.
 */
package com.quavarix.scoringdevice.ui.scoreentry;

import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScoreEntryViewModel_Factory implements Factory<ScoreEntryViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ScoreEntryViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ScoreEntryViewModel get() {
    return newInstance(preferencesRepositoryProvider.get());
  }

  // Wraps the provider without fetching from it; no repository is obtained until get() runs.
  public static ScoreEntryViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ScoreEntryViewModel_Factory(preferencesRepositoryProvider);
  }

  // Skips providers entirely, so a caller already holding a repository can construct the view
  // model directly.
  public static ScoreEntryViewModel newInstance(PreferencesRepository preferencesRepository) {
    return new ScoreEntryViewModel(preferencesRepository);
  }
}
