package com.torrolia.sofiavideoshd

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrolia.sofiavideoshd.adapter.FavoriteAdapter
import com.torrolia.sofiavideoshd.viewModel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ListsTest : AppTest() {

    /** Opens a tab, checks that it lists every video through the ad placer, and taps its first row. */
    private fun tabListsEveryVideoAndOpensDetails(tab: Int, list: Int) {
        val home = launchHome()
        val all = home.myRepository.dao.getAllVideo().await().map { it.title }.sorted()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = tab
        waitFor { home.rows(list).isNotEmpty() }
        assertTrue(home.findViewById<RecyclerView>(list).adapter is MaxRecyclerAdapter)
        assertEquals(all, home.titles(list).sorted())

        val row = home.rows(list)[0]
        val title = row.findViewById<TextView>(R.id.text_view).text.toString()
        row.performClick()
        settle()
        assertEquals(R.id.playFragment, home.nav.currentDestination!!.id)
        assertEquals(title, home.video(home.detailsId).title)
    }

    @Test
    fun trendingTabListsEveryVideoAndATapOpensDetails() =
        tabListsEveryVideoAndOpensDetails(R.id.navigation_trending, R.id.recyclerview)

    @Test
    fun subscriptionsTabListsEveryVideoAndATapOpensDetails() =
        tabListsEveryVideoAndOpensDetails(R.id.navigation_recent, R.id.channel_videos)

    @Test
    fun removingAFavoriteClearsItAndDropsTheRow() {
        val home = launchHome()
        val (kept, removed) = (0..1).map { home.videoAt(R.id.recyclerview, it) }
        val viewModel = ViewModelProvider(home).get(MainViewModel::class.java)
        listOf(kept, removed).forEach { viewModel.updateFavorite(true, it.id) }
        val favorites = home.myRepository.dao.getFavoriteVideo().await { it.size == 2 }

        val adapter = FavoriteAdapter().apply { this.viewModel = viewModel }
        adapter.updateDataSet(favorites)
        val recycler = RecyclerView(home).apply { layoutManager = LinearLayoutManager(home); itemAnimator = null; this.adapter = adapter }
        fun layout() {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
        }
        fun shown() = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.text_view).text.toString() }
        layout()
        assertEquals(favorites.map { it.title }, shown())

        recycler.getChildAt(favorites.indexOfFirst { it.id == removed.id }).pickMenuItem(R.id.favorite)
        layout()
        assertEquals(listOf(kept.title), shown())
        waitFor { home.myRepository.dao.getFavoriteVideo().await().map { it.id } == listOf(kept.id) }
    }
}
