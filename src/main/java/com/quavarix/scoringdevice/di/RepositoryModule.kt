/*
 * Tells Hilt which concrete class to inject wherever either repository interface is requested.
 */
package com.quavarix.scoringdevice.di

import com.quavarix.scoringdevice.data.repository.AgssApiRepositoryImpl
import com.quavarix.scoringdevice.data.repository.PreferencesRepositoryImpl
import com.quavarix.scoringdevice.domain.repository.AgssApiRepository
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt module that binds repository interfaces to their implementations.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    @Singleton
    abstract fun bindPreferencesRepository(
        impl: PreferencesRepositoryImpl
    ): PreferencesRepository

    @Binds
    @Singleton
    abstract fun bindAgssApiRepository(
        impl: AgssApiRepositoryImpl
    ): AgssApiRepository
}
