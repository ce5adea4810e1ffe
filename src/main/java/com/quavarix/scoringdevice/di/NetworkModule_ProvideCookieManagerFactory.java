/*
 * Supplies a CookieManager from NetworkModule through Dagger's Factory interface and needs no
 * inputs. create returns one shared factory, which InstanceHolder builds only on first use.
 */
package com.quavarix.scoringdevice.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

public final class NetworkModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  @Override
  public CookieManager get() {
    return provideCookieManager();
  }

  public static NetworkModule_ProvideCookieManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CookieManager provideCookieManager() {
    // A null from the module makes this call throw instead of returning.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCookieManager());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideCookieManagerFactory INSTANCE = new NetworkModule_ProvideCookieManagerFactory();
  }
}
