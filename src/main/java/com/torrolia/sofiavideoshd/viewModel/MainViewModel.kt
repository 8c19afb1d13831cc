/*
 * Hilt-injected ViewModel that hands the repository's video queries to the UI and forwards its
 * update calls. It keeps no state of its own: every method delegates straight to DataRepository.
 * Updates return as soon as the repository has queued them on its writer thread.
 */
package com.torrolia.sofiavideoshd.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.repo.DataRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val repository: DataRepository) :
    ViewModel() {


    fun videoListLiveData(): LiveData<List<Video>> = repository.getAllVideo()
    /**
     * Each call asks the repository again, so a changed search text means observing the newly
     * returned LiveData.
     */
    fun searchVideoListLiveData(text : String): LiveData<List<Video>> = repository.getSearchVideo(text)
    fun trendingListLiveData(): LiveData<List<Video>> = repository.getTrendingVideo()
    fun findVideo(id : String): Flow<Video> = repository.getVideo(id)
    fun historyVideoListLiveData(): LiveData<List<Video>> = repository.getHistoryVideo()
    fun favoriteVideoListLiveData(): LiveData<List<Video>> = repository.getFavoriteVideo()
    fun updateFavorite(isFavorite: Boolean,videoId : String) = repository.updateFavorite(isFavorite,videoId)
    fun removeVideoView(videoId : String) = repository.removeVideoView(videoId)


    /**
     * Overload of the parameterless version that narrows the list to one channel number.
     */
    fun videoListLiveData(channel : Int): LiveData<List<Video>> = repository.getAllVideo(channel)

    /**
     * Returns once the write is queued, not when it has finished.
     */
    fun updateVideoView(id : String) = repository.updateVideoView(id)




}
