/*
 * Creates ChangePreferencesViewModel objects for Dagger. On every get() it fetches a
 * PreferencesRepository from the stored provider and passes it to the constructor.
 */
package com.quavarix.scoringdevice.ui.preferences;

import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePreferencesViewModel_Factory implements Factory<ChangePreferencesViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * The provider is kept unresolved, so a repository is looked up only when a view model is
   * actually requested.
   */
  public ChangePreferencesViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ChangePreferencesViewModel get() {
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static ChangePreferencesViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ChangePreferencesViewModel_Factory(preferencesRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model directly, with no provider
   * involved.
   */
  public static ChangePreferencesViewModel newInstance(
      PreferencesRepository preferencesRepository) {
    return new ChangePreferencesViewModel(preferencesRepository);
  }
}
