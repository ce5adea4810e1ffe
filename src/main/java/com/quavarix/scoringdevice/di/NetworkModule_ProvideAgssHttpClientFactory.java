/*
 * Builds the AgssHttpClient for Dagger by taking a Gson, a CookieManager and a
 * PreferencesRepository from three providers and handing them to NetworkModule's
 * provideAgssHttpClient. The instance made by create resolves all three providers on every get
 * call. The static provideAgssHttpClient lets callers that already hold the three objects skip the
 * providers. Both paths end in a null check, so a null returned by the module throws here rather
 * than being passed on.
 */
package com.quavarix.scoringdevice.di;

import com.quavarix.scoringdevice.data.api.AgssHttpClient;
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

public final class NetworkModule_ProvideAgssHttpClientFactory implements Factory<AgssHttpClient> {
  private final Provider<Gson> gsonProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public NetworkModule_ProvideAgssHttpClientFactory(Provider<Gson> gsonProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.gsonProvider = gsonProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public AgssHttpClient get() {
    // No client is stored in this factory, so each get builds a new one unless the providers given
    // to create share instances.
    return provideAgssHttpClient(gsonProvider.get(), cookieManagerProvider.get(), preferencesRepositoryProvider.get());
  }

  public static NetworkModule_ProvideAgssHttpClientFactory create(Provider<Gson> gsonProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new NetworkModule_ProvideAgssHttpClientFactory(gsonProvider, cookieManagerProvider, preferencesRepositoryProvider);
  }

  public static AgssHttpClient provideAgssHttpClient(Gson gson, CookieManager cookieManager,
      PreferencesRepository preferencesRepository) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAgssHttpClient(gson, cookieManager, preferencesRepository));
  }
}
