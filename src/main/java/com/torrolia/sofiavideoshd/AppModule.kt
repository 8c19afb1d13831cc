/*
 * Provides one Room database opened from the file videos.db as a Hilt singleton, so every
 * injection point in the app shares the same instance.
 */
package com.torrolia.sofiavideoshd

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * One database for the whole app, handed to DataRepository's @Inject constructor.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Uses the application context rather than an activity context, so the shared database does
     * not hold on to a screen.
     */
    @Provides
    @Singleton
    fun provideAppDB(@ApplicationContext context: Context): AppDB =
        Room.databaseBuilder(context, AppDB::class.java, "videos.db").build()
}
