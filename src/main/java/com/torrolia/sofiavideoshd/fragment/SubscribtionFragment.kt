/*
 * Shows a swipe-refreshable list of videos that comes from a LiveData in the shared view model,
 * with native ads mixed in. Both onCreateView and each pull-to-refresh call populate, which
 * attaches a fresh observer to the same LiveData. Every list the LiveData delivers is shuffled
 * into ItemAdapter, which then gets wrapped in an ad-placing adapter. Tapping a video moves to the
 * play screen with that video's id.
 */
package com.torrolia.sofiavideoshd.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter
import com.torrolia.sofiavideoshd.adapter.ItemAdapter
import com.torrolia.sofiavideoshd.databinding.FragmentSubscriberBinding
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.myinterface.MyInterface
import com.torrolia.sofiavideoshd.repo.DataRepository
import com.torrolia.sofiavideoshd.viewModel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SubscribtionFragment : Hilt_SubscribtionFragment() {
    var isSubscribe = false
    lateinit var adapter: ItemAdapter
    @Inject
    lateinit var myRepository: DataRepository
    private val mainViewModel : MainViewModel by viewModels()
    /**
     * The lazy delegate fetches the LiveData only once, on first use, so every refresh works on
     * the same instance and removeObservers can drop the observer added by the previous call.
     */
    private val videoList by lazy { mainViewModel.videoListLiveData() }
    private lateinit var binding: FragmentSubscriberBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubscriberBinding.inflate(layoutInflater)

        binding.channelVideos.layoutManager = LinearLayoutManager(activity)


        adapter = ItemAdapter()
        adapter.viewModel = mainViewModel
        // Only the video id is passed in the navigation action, and startTimer is left empty.
        adapter.itemClickListener = object : MyInterface<Video> {
            override fun ItemClick(video: Video) {
                Log.i("123321", "ItemClick: item")
                val action = SubscribtionFragmentDirections.actionSubscriptionsToPlayFragment(video.id)
                findNavController().navigate(action)


            }

            override fun startTimer(time: Int) {}
        }

        populate()
        binding.subSrl.setOnRefreshListener { populate() }
        return binding.root
    }

    private fun populate() {
        val activity = activity
        // Nothing is loaded while the fragment has no host activity, because requireActivity in
        // the observer needs one.
        if (activity != null) {
            lifecycleScope.launchWhenStarted {
                // The fragment's view is the lifecycle owner here, so updates follow the view's
                // lifecycle, and the new observer replaces the earlier one.
                videoList.removeObservers(viewLifecycleOwner)
                videoList.observe(viewLifecycleOwner , Observer { videos ->
                    adapter.updateDataSet(videos.shuffled())
                    // The refresh spinner is cleared only here, when a list is delivered.
                    binding.subSrl.isRefreshing = false

                            val adPlacerSettings = MaxAdPlacerSettings("YOUR_AD_UNIT_ID").apply {
                                // The ad placer puts its first ad at position 3 and repeats ads at
                                // an interval of 5.
                                addFixedPosition(3)
                                setRepeatingInterval(5)
                            }


                            // Each delivery builds a new wrapper around the same ItemAdapter, so
                            // the wrapper always shows the data set just above.
                            val maxAdRecyclerAdapter =
                                MaxRecyclerAdapter(adPlacerSettings, adapter, requireActivity())

                            // Wrap the list adapter so native ads are placed between the videos.
                            binding.channelVideos.setAdapter(maxAdRecyclerAdapter)
                            // loadAds requests the native ads that the placer inserts into the
                            // list.
                            maxAdRecyclerAdapter.loadAds()
                })
            }
        }

    }

}
