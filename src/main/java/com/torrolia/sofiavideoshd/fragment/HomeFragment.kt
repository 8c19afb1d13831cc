/*
 * Shows a list of videos from the shared view model in a RecyclerView, opens the play screen when
 * an item is tapped and shows the host activity's dialog on back. populate attaches an observer to
 * the view model's video LiveData. Each emission stops the swipe spinner and hands a shuffled copy
 * to the adapter. Swipe-to-refresh re-runs populate.
 */
package com.torrolia.sofiavideoshd.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrolia.sofiavideoshd.HomeActivity
import com.torrolia.sofiavideoshd.adapter.ItemAdapter
import com.torrolia.sofiavideoshd.databinding.FragmentHomeBinding
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.myinterface.MyInterface
import com.torrolia.sofiavideoshd.repo.DataRepository
import com.torrolia.sofiavideoshd.viewModel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment()  {
    private lateinit var binding : FragmentHomeBinding
    lateinit var adapter: ItemAdapter
    var isSubscribe: Boolean = false;



    @Inject
    lateinit var myRepository : DataRepository

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Lazy, so the LiveData is fetched from the view model once, on first use in populate, and
     * every refresh reuses that same instance.
     */
    private val videoList by lazy { mainViewModel.videoListLiveData() }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        val view = binding.root
        adapter = ItemAdapter()
        adapter.viewModel = mainViewModel
        // A tap passes only the video's id as the navigation argument. startTimer is left empty
        // here.
        adapter.itemClickListener = object : MyInterface<Video>{
            override fun ItemClick(video: Video) {
                val action = HomeFragmentDirections.actionNavigationHomeToPlayFragment(video.id)
                findNavController().navigate(action)
            }

            override fun startTimer(time: Int) {}

        }
        // Bound to viewLifecycleOwner, so the callback goes away with the view. Because it is
        // enabled, back never pops this fragment. It only shows the dialog. The host must be
        // HomeActivity, or the cast throws.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val home = activity as HomeActivity
                home.dialog.show()
            }

        })
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        populate()
        // A new observer receives the LiveData's current value once active, so each pull
        // reshuffles the list and stops the spinner.
        binding.homeSwipe.setOnRefreshListener { populate()  }


   return  view
    }
    
    private fun populate(){
        activity?.let {
            // Observes with the fragment's view as lifecycle owner, in place of the earlier
            // observer.
            videoList.removeObservers(viewLifecycleOwner)
            videoList.observe(viewLifecycleOwner){
                videos->

                binding.homeSwipe.isRefreshing = false

                //update the list
                adapter.updateDataSet(videos.shuffled())
                binding.recyclerview.adapter = adapter

            }
        }
    }






}
