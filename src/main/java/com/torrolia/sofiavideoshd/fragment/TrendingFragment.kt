/*
 * Shows the view model's video list in random order in a RecyclerView, with a MAX ad placer
 * inserting native ads between items, and opens the play screen when an item is tapped.
 * onCreateView builds the binding and an ItemAdapter that shares this fragment's view model, then
 * calls populate to attach a LiveData observer. Each emission shuffles the list into the adapter,
 * wraps it in a new MaxRecyclerAdapter and loads ads. A swipe refresh re-registers an identical
 * observer, so the latest value is delivered and shuffled again.
 */
package com.torrolia.sofiavideoshd.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter
import com.torrolia.sofiavideoshd.adapter.ItemAdapter
import com.torrolia.sofiavideoshd.databinding.FragmentHomeBinding
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.myinterface.MyInterface
import com.torrolia.sofiavideoshd.repo.DataRepository
import com.torrolia.sofiavideoshd.viewModel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class TrendingFragment : Hilt_TrendingFragment() {

    lateinit var adapter : ItemAdapter
    @Inject lateinit var myRepository: DataRepository
    private lateinit var binding : FragmentHomeBinding
    private val mainViewModel : MainViewModel by viewModels()
    /**
     * Lazy, so the LiveData is first fetched when populate observes it; both observers use this
     * same instance.
     */
    private val videoList by lazy { mainViewModel.videoListLiveData() }
    var isSubscribe : Boolean = false

    var item : ArrayList<Video>? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        val view = binding.root
        item = arrayListOf()
        adapter = ItemAdapter()
        // Passes the same view model instance that viewModels() scopes to this fragment.
        adapter.viewModel = mainViewModel
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        // Must run after binding and adapter are assigned, since the observer body uses both.
        populate()
        binding.homeSwipe.setOnRefreshListener {
            // A pull to refresh replaces the observer and rebuilds the ad wrapper, instead of
            // refetching directly.
            activity?.let {
                videoList.removeObservers(viewLifecycleOwner)
                // A newly added observer receives the LiveData's current value if one is set,
                // which is what ends the refresh spinner here; with no value yet, the spinner
                // stays on.
                videoList.observe(viewLifecycleOwner){
                    binding.homeSwipe.isRefreshing = false
                    adapter.updateDataSet(it.shuffled())
                    val settings = MaxAdPlacerSettings("YOUR_AD_UNIT_ID")

                    settings.addFixedPosition( 3 ) // First ad at position 3
                    settings.setRepeatingInterval( 5 ) // Further ads every 5 positions

                    // Initialize MaxRecyclerAdapter with placer settings and original adapter
                    val adAdapter = MaxRecyclerAdapter(settings, adapter, requireActivity())
                    binding.recyclerview.adapter = adAdapter
                    adAdapter.loadAds()
                }
            }
        }

        adapter.itemClickListener = object : MyInterface<Video> {
            override fun startTimer(time: Int) {

            }
            override fun ItemClick(video: Video) {
                Log.i("123321", "ItemClick: item clicked")
                // The video id is the only argument passed to the play screen.
                val action = TrendingFragmentDirections.actionNavigationTrendingToPlayFragment(video.id)
                findNavController().navigate(action)
            }

        }

        return view
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun populate() {
        // Observes with this view as lifecycle owner, in place of any earlier observer; if the
        // fragment is detached, nothing is observed.
        activity?.let {
            videoList.removeObservers(viewLifecycleOwner)
            videoList.observe(viewLifecycleOwner){
                // This also runs on the first load, where it has no visible effect unless a
                // refresh had started.
                binding.homeSwipe.isRefreshing = false
                // shuffled() returns a new list, so the LiveData's own order is untouched; five
                // videos can arrive in any of 120 orders.
                adapter.updateDataSet(it.shuffled())
                val settings = MaxAdPlacerSettings("YOUR_AD_UNIT_ID")

                settings.addFixedPosition( 3 ) // First ad at position 3
                settings.setRepeatingInterval( 5 ) // Further ads every 5 positions

                // Initialize MaxRecyclerAdapter with placer settings and original adapter
                val adAdapter = MaxRecyclerAdapter(settings, adapter, requireActivity())
                // Each emission installs a fresh wrapper, so ad slots are placed again over the
                // new order.
                binding.recyclerview.adapter = adAdapter
                adAdapter.loadAds()
            }
        }
    }
}
