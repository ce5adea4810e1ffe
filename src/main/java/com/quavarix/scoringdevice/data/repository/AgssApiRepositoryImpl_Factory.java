/*
 * Supplies AgssApiRepositoryImpl objects to Dagger. get() asks the stored provider for an
 * AgssHttpClient at call time and hands it to newInstance, so each call to get() builds a new
 * repository.
 */
package com.quavarix.scoringdevice.data.repository;

import com.quavarix.scoringdevice.data.api.AgssHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgssApiRepositoryImpl_Factory implements Factory<AgssApiRepositoryImpl> {
  private final Provider<AgssHttpClient> httpClientProvider;

  public AgssApiRepositoryImpl_Factory(Provider<AgssHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AgssApiRepositoryImpl get() {
    // Whether repositories share one client depends on what the provider returns on each call.
    return newInstance(httpClientProvider.get());
  }

  public static AgssApiRepositoryImpl_Factory create(
      Provider<AgssHttpClient> httpClientProvider) {
    return new AgssApiRepositoryImpl_Factory(httpClientProvider);
  }

  public static AgssApiRepositoryImpl newInstance(AgssHttpClient httpClient) {
    return new AgssApiRepositoryImpl(httpClient);
  }
}
