package com.torrolia.sofiavideoshd

import androidx.room.RoomDatabase

import com.torrolia.sofiavideoshd.dao.VideosDao

/**
 * Room generates the concrete class; callers reach VideosDao through this accessor.
 */
abstract class AppDB : RoomDatabase(){
    abstract fun VideosDao() : VideosDao
}
