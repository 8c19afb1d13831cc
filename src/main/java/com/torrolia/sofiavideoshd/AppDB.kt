/*
 * Room database holding the Video entity table at schema version 1, with access through VideosDao.
 */
package com.torrolia.sofiavideoshd

import androidx.room.Database
import androidx.room.RoomDatabase

import com.torrolia.sofiavideoshd.dao.VideosDao
import com.torrolia.sofiavideoshd.entity.Video

@Database(entities = [Video::class], version = 1)
abstract class AppDB : RoomDatabase(){
    abstract fun VideosDao() : VideosDao
}
