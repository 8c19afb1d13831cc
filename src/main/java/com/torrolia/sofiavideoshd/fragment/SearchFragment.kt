/*
 * Shows a search screen where the SearchView text drives a video query on MainViewModel, and
 * ItemAdapter lists the matches. Tapping an item opens the play screen for that video's id. Each
 * text change or submit removes the observer from the previous results LiveData before observing
 * the new one, so older queries cannot overwrite the list. The host activity must be HomeActivity,
 * because the lifecycle methods cast to it.
 */
package com.torrolia.sofiavideoshd.fragment

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrolia.sofiavideoshd.HomeActivity
import com.torrolia.sofiavideoshd.adapter.ItemAdapter
import com.torrolia.sofiavideoshd.databinding.FragmentSearchBinding
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.myinterface.MyInterface
import com.torrolia.sofiavideoshd.repo.DataRepository
import com.torrolia.sofiavideoshd.viewModel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment() {


    @Inject
    lateinit var myRepository: DataRepository

    lateinit var adapter: ItemAdapter
    private lateinit var binding: FragmentSearchBinding
    private val mainViewModel: MainViewModel by viewModels()
    /** The results of the newest text; only they are observed. */
    private var results: LiveData<List<Video>>? = null


    companion object {
    }

    /**
     * Passing false sets the text without submitting it. Call this only after onCreateView, since
     * binding is lateinit and would throw before then.
     */
    fun update(query: String) {
        binding.searchview.setQuery(query, false)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentSearchBinding.inflate(layoutInflater)

        binding.searchRecycler.layoutManager = LinearLayoutManager(activity)
        adapter = ItemAdapter()
        binding.searchRecycler.adapter = adapter
        adapter.viewModel = mainViewModel
        adapter.itemClickListener = object :MyInterface<Video>{
            override fun ItemClick(video: Video) {

                // The generated directions class carries the tapped video's id to the play
                // destination.
                findNavController().navigate(SearchFragmentDirections.actionSearchFragmentToPlayFragment2(video.id))
            }

            override fun startTimer(time: Int) {
            }
        }

        // Expanding the view on creation opens the search field as soon as the screen appears.
        binding.searchview.onActionViewExpanded()
        var searchManager = (requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager)
        // Links the SearchView to the activity's searchable configuration, looked up through the
        // system SearchManager.
        binding.searchview.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

        binding.searchview.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                activity?.let {
                    // SearchView passes a non-null string here, and !! throws if it is ever null.
                    // Each call replaces the observer, with this view as lifecycle owner.
                    results?.removeObservers(viewLifecycleOwner)
                    results = mainViewModel.searchVideoListLiveData(query!!)
                    results!!.observe(viewLifecycleOwner) {
                        adapter.updateDataSet(it)
                    }
                }
                // Returning false lets SearchView also run its default submit action for the
                // searchable info set above.
                return false
            }

            override fun onQueryTextChange(s: String?): Boolean {
                activity?.let {
                    results?.removeObservers(viewLifecycleOwner)
                    // Every keystroke starts a new query, including an empty string after the
                    // field is cleared. The lookup uses the same non-null assumption as on submit.
                    results = mainViewModel.searchVideoListLiveData(s!!)
                    results!!.observe(viewLifecycleOwner) {
                        adapter.updateDataSet(it)
                    }
                }
                // Returning true marks the change as handled.
                return true
            }

        })

        binding.searchBack.setOnClickListener {
            activity?.onBackPressed()
        }



        return binding.root
    }

    /**
     * Hides the action bar and bottom navigation on every resume.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).supportActionBar?.hide()
        (activity as HomeActivity).hideBottomNav()

    }

    /**
     * The bars are restored only when the fragment is destroyed, so they stay hidden until then.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as HomeActivity).supportActionBar?.show()
        (activity as HomeActivity).showBottomNav()
    }


}
