/*
 * Wraps the video DAO from the app database. Reads pass straight through and return the LiveData
 * or Flow the DAO produces. Every write (insert, view time, favorite flag) is queued on one
 * background thread and returns before it runs, so callers get no result or completion signal.
 */
package com.torrolia.sofiavideoshd.repo

import androidx.lifecycle.LiveData
import com.torrolia.sofiavideoshd.AppDB
import com.torrolia.sofiavideoshd.dao.VideosDao
import com.torrolia.sofiavideoshd.entity.Video
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

class DataRepository @Inject constructor(appDB: AppDB) {

    private val videosDao : VideosDao = appDB.VideosDao()
    /**
     * One thread runs the queued writes one at a time, in the order they were submitted, so a
     * later update never overtakes an earlier one.
     */
    private val executor : ExecutorService = Executors.newSingleThreadExecutor()

    fun insert(video : Video){executor.execute {  videosDao.insert(video)}}

    fun getAllVideo():LiveData<List<Video>> = videosDao.getAllVideo()
    fun getVideo(id : String): Flow<Video> = videosDao.getVideo(id)

    fun getTrendingVideo() : LiveData<List<Video>> = videosDao.getTrendingVideo()

    fun getHistoryVideo() : LiveData<List<Video>> = videosDao.getHistoryVideo()
    fun getFavoriteVideo() : LiveData<List<Video>> = videosDao.getFavoriteVideo()


    fun getAllVideo(channel : Int) : LiveData<List<Video>> = videosDao.getAllVideo(channel)

    fun getSearchVideo(text : String) : LiveData<List<Video>> = videosDao.getSearchVideo(text)

    /**
     * Stamps the current epoch milliseconds as the video's view time; removeVideoView uses the
     * same DAO call with 0 instead.
     */
    fun updateVideoView(videoId : String) = executor.execute { videosDao.updateVideoView(System.currentTimeMillis(),videoId) }

    // A view time of 0 takes the video out of the history
    fun removeVideoView(videoId : String) = executor.execute { videosDao.updateVideoView(0L,videoId) }

    fun updateFavorite(isFavorite: Boolean,videoId : String) = executor.execute { videosDao.updateFavorite(isFavorite,videoId) }

}
