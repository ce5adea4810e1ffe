/*
 * Fills a ScoreEntryActivity's injected fields from two providers held since construction.
 * injectMembers asks each provider for a value and passes it to a static setter that writes the
 * field directly, polling service first and preferences repository second.
 */
package com.quavarix.scoringdevice.ui.scoreentry;

import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;
import com.quavarix.scoringdevice.domain.service.PollingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScoreEntryActivity_MembersInjector implements MembersInjector<ScoreEntryActivity> {
  // Queried anew on every injectMembers call, so one injector can populate many activities.
  private final Provider<PollingService> pollingServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ScoreEntryActivity_MembersInjector(Provider<PollingService> pollingServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.pollingServiceProvider = pollingServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<ScoreEntryActivity> create(
      Provider<PollingService> pollingServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ScoreEntryActivity_MembersInjector(pollingServiceProvider, preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(ScoreEntryActivity instance) {
    injectPollingService(instance, pollingServiceProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  // Static, so it can be called without an injector instance; the direct field write needs the
  // field to be reachable from this package.
  public static void injectPollingService(ScoreEntryActivity instance,
      PollingService pollingService) {
    instance.pollingService = pollingService;
  }

  public static void injectPreferencesRepository(ScoreEntryActivity instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
