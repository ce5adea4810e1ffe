/*
 * Creates PollingService objects for Dagger, passing in an AgssApiRepository taken from the
 * provider given to create or the constructor. get resolves the repository and delegates to
 * newInstance. Callers that already hold a repository can call newInstance directly.
 */
package com.quavarix.scoringdevice.domain.service;

import com.quavarix.scoringdevice.domain.repository.AgssApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollingService_Factory implements Factory<PollingService> {
  private final Provider<AgssApiRepository> apiRepositoryProvider;

  public PollingService_Factory(Provider<AgssApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public PollingService get() {
    return newInstance(apiRepositoryProvider.get());
  }

  public static PollingService_Factory create(
      Provider<AgssApiRepository> apiRepositoryProvider) {
    return new PollingService_Factory(apiRepositoryProvider);
  }

  public static PollingService newInstance(AgssApiRepository apiRepository) {
    // Nothing is cached, so each get builds a new PollingService.
    return new PollingService(apiRepository);
  }
}
