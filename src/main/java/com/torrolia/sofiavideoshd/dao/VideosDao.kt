/*
 * Room queries and updates on the video table. List queries return LiveData, which re-emits when
 * the table changes. Single-row lookups return Flow. Watching and favoriting are recorded by
 * UPDATE statements keyed on id.
 */
package com.torrolia.sofiavideoshd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.torrolia.sofiavideoshd.entity.Video

import kotlinx.coroutines.flow.Flow

@Dao
interface VideosDao {

    /**
     * The title is wrapped in % wildcards, so any row whose title contains it matches.
     */
    @Query("Select * from video where title like '%' || :title|| '%' order by title")
    fun getSearchVideo(title:String): LiveData<List<Video>>

    /**
     * Inserting an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(video: Video)

    /**
     * Adds one to views and records the given time in a single statement.
     */
    @Query("UPDATE video SET views = (views)+1, last_watch =:lastWatch WHERE id=:videoId")
    fun updateVideoView(lastWatch: Long, videoId: String)

    @Query("Select * from video where channel = 8 and views < 500000 order by views desc limit 8")
    fun getTrendingVideo(): LiveData<List<Video>>

    /**
     * Rows left at the default last_watch of 0 never appear here.
     */
    @Query("Select * from video where last_watch > 0 order by last_watch desc limit 8")
    fun getHistoryVideo(): LiveData<List<Video>>

    @Query("Select * from video where favorite is 1 order by title desc limit 8")
    fun getFavoriteVideo(): LiveData<List<Video>>

    @Query("Select * from video where id = :id")
    fun getVideo(id:String):Flow<Video>

    @Query("Select * from video order by channel")
    fun getAllVideo(): LiveData<List<Video>>

    @Query("Select * from video where channel = :channel order by id")
    fun getAllVideo(channel: Int): LiveData<List<Video>>

    @Query("UPDATE video SET favorite =:isFavorite WHERE id=:videoId")
    fun updateFavorite(isFavorite: Boolean, videoId: String)

}
