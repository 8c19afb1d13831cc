/*
 * Builds a menu screen with a fixed vertical list of five menu entries, a horizontal strip of
 * recently watched videos, pull-to-refresh and a dark-mode switch. The recent strip comes from the
 * view model's history LiveData, and each refresh re-subscribes to it and rebuilds the adapter.
 * Tapping a recent video navigates to the play destination with that video's id. The dark-mode
 * switch stores the choice under "mode" in private shared preferences, applies it app-wide and
 * recreates the activity.
 */
package com.torrolia.sofiavideoshd.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrolia.sofiavideoshd.HomeActivity
import com.torrolia.sofiavideoshd.R
import com.torrolia.sofiavideoshd.adapter.MenuAdapter
import com.torrolia.sofiavideoshd.adapter.RecentAdapter
import com.torrolia.sofiavideoshd.databinding.FragmentMenuBinding
import com.torrolia.sofiavideoshd.entity.Menu
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.myinterface.MyInterface
import com.torrolia.sofiavideoshd.repo.DataRepository
import com.torrolia.sofiavideoshd.viewModel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt field injection runs in the generated Hilt_MenuFragment base class, so injected fields are
 * set before the fragment's own lifecycle code uses them.
 */
@AndroidEntryPoint(Fragment::class)
class MenuFragment : Hilt_MenuFragment() {
    @Inject
    lateinit var myRepository: DataRepository
    /**
     * The view model is scoped to this fragment, so its history is not shared with other fragments
     * through this delegate.
     */
    private val mainViewModel by viewModels<MainViewModel>()
    /**
     * Lazy, so the same LiveData instance is reused on every populate call; that is what lets
     * removeObservers drop the earlier observer before a new one is added.
     */
    private val history by lazy { mainViewModel.historyVideoListLiveData() }
    private lateinit var binding: FragmentMenuBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is reassigned each time the view is created, and the layout is inflated
        // without attaching it to the container.
        binding = FragmentMenuBinding.inflate(layoutInflater)
        val root = binding.root
        binding.menuRecycler.layoutManager = LinearLayoutManager(activity)
        binding.recentRecyclerView.layoutManager = LinearLayoutManager(activity , RecyclerView.HORIZONTAL , false)
        // The first load runs immediately, and every later swipe reruns the same subscription.
        populate()
        binding.menuSrl.setOnRefreshListener { populate() }

        handleDarkMode()

        // The entries appear in the order they are added here.
        val list = ArrayList<Menu>()
        list.add(Menu(R.drawable.ic_baseline_share_24 , "Share"))
        list.add(Menu(R.drawable.ic_baseline_star_rate_24 , "Give 5 starts if you like"))
        list.add(Menu(R.drawable.ic_baseline_lock_24 , "Terms of service"))
        list.add(Menu(R.drawable.ic_baseline_mail_outline_24 , "Contact Us"))
        list.add(Menu(R.drawable.ic_baseline_info_24, "About"))

        val adapter = MenuAdapter(list)
        binding.menuRecycler.adapter = adapter
        return root
    }

    private fun handleDarkMode(){
        val sharedPreferences = activity?.getSharedPreferences("mode", Context.MODE_PRIVATE)
        // A missing entry reads as MODE_NIGHT_NO, so the switch starts on only when MODE_NIGHT_YES
        // was saved. The !! throws if the fragment has no activity.
        val mode = sharedPreferences!!.getInt("mode", AppCompatDelegate.MODE_NIGHT_NO)
        // The initial state is set before the listener is attached, so restoring the saved mode
        // does not fire the listener and recreate the activity.
        binding.darkModeSwitch.isChecked = mode == AppCompatDelegate.MODE_NIGHT_YES
        binding.darkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            val sharedPreferences = activity?.getSharedPreferences("mode", Context.MODE_PRIVATE)
            val editor = sharedPreferences!!.edit()
            if (isChecked) {
                editor.putInt("mode", AppCompatDelegate.MODE_NIGHT_YES).apply()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                // The activity is recreated so the screen is redrawn with the newly chosen theme.
                activity?.recreate()
            } else {
                editor.putInt("mode", AppCompatDelegate.MODE_NIGHT_NO).apply()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                activity?.recreate()
            }
        }
    }

    private fun populate() {
        activity?.let {
            // The observer replaces the earlier one, is tied to the view's lifecycle, and clears
            // the refresh spinner whenever the history list is delivered.
            history.removeObservers(viewLifecycleOwner)
            history.observe(viewLifecycleOwner) {
                binding.menuSrl.isRefreshing = false
                // Each delivery casts the list to ArrayList and replaces the adapter with a new
                // RecentAdapter.
                val recentVideos = it as ArrayList<Video>
                val adapter = RecentAdapter(recentVideos, activity as HomeActivity, mainViewModel)
                binding.recentRecyclerView.adapter = adapter
                // Video taps are handled through MyInterface, and the click listener is attached
                // after the adapter is already set on the RecyclerView.
                adapter.itemClickListener = object: MyInterface<Video>{
                    override fun ItemClick(video: Video) {
                        Log.i("123321", "ItemClick: item clicked")
                        // The Safe Args directions carry only the video id to the play
                        // destination.
                        val directions = MenuFragmentDirections.actionNavigationDashboardToPlayFragment(video.id)
                        findNavController().navigate(directions)
                    }

                    override fun startTimer(time: Int) {
                    }

                }
            }
        }
    }
}
