/*
 * Supplies process-wide singletons for the HTTP layer: one Gson, one cookie manager that accepts
 * all cookies and is installed as the default handler, and the AgssHttpClient built from them. The
 * client receives a lambda rather than a fixed URL, so each call of it reads the currently saved
 * server URL.
 */
package com.quavarix.scoringdevice.di

import com.quavarix.scoringdevice.data.api.AgssHttpClient
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import com.google.gson.Gson
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import javax.inject.Singleton

/**
 * Hilt module providing Gson, CookieManager, and AgssHttpClient.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideCookieManager(): CookieManager {
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        // Installing the default handler is a side effect, so any java.net HTTP code in the
        // process shares these cookies.
        CookieHandler.setDefault(cookieManager)
        return cookieManager
    }

    /**
     * Requesting the cookie manager makes Hilt run provideCookieManager, and so install the
     * default handler, before the client exists, even though the body never reads it.
     */
    @Provides
    @Singleton
    fun provideAgssHttpClient(
        gson: Gson,
        @Suppress("UNUSED_PARAMETER") cookieManager: CookieManager,
        preferencesRepository: PreferencesRepository
    ): AgssHttpClient {
        // A null or empty saved URL falls back to the fixed default; a blank " " is not empty and
        // is passed through.
        return AgssHttpClient(
            baseUrlProvider = {
                val serverUrl = preferencesRepository.getServerUrl()
                if (serverUrl.isNullOrEmpty()) "http://10.0.2.2:50000/" else serverUrl
            },
            gson = gson
        )
    }
}
