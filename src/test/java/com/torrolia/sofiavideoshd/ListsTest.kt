/*
 * Checks the home screen's lists through its bottom navigation, and the favourites adapter on its
 * own. One helper serves both tab tests. It compares each list's titles with every title in the
 * database, sorted because order is not checked, before and after a pull to refresh, then opens
 * details from the first row. The favourites test builds its own RecyclerView, lays it out at a
 * fixed 1080 by 1920, and checks both the rows shown and the database after a removal.
 */
package com.torrolia.sofiavideoshd

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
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

    /**
     * Opens a tab, checks that it lists every video through the ad placer, again after a pull to
     * refresh, and taps its first row; leaving for home then leaves none of the tab's observers.
     */
    private fun tabListsEveryVideoAndOpensDetails(tab: Int, list: Int, swipe: Int) {
        val home = launchHome()
        // The lifecycle observer count before any tab opens; returning home must bring it back to
        // this number, so a tab that leaves observers behind fails.
        val onHome = (home.lifecycle as LifecycleRegistry).observerCount
        val all = home.myRepository.dao.getAllVideo().await().map { it.title }.sorted()
        val bar = home.findViewById<BottomNavigationView>(R.id.nav_view)
        bar.selectedItemId = tab
        waitFor { home.rows(list).isNotEmpty() }
        assertTrue(home.findViewById<RecyclerView>(list).adapter is MaxRecyclerAdapter)
        assertEquals(all, home.titles(list).sorted())
        // A refresh must not add observers; one that subscribes again without dropping the old
        // ones would grow this set.
        val observers = home.observers()
        home.pullToRefresh(swipe)
        assertEquals(all, home.titles(list).sorted())
        assertEquals(observers, home.observers())

        // The title is read before the click so it can be matched with the video the details
        // screen holds by its id.
        val row = home.rows(list)[0]
        val title = row.findViewById<TextView>(R.id.text_view).text.toString()
        row.performClick()
        settle()
        assertEquals(R.id.playFragment, home.nav.currentDestination!!.id)
        assertEquals(title, home.video(home.detailsId).title)

        bar.selectedItemId = R.id.navigation_home
        settle()
        assertEquals(onHome, (home.lifecycle as LifecycleRegistry).observerCount)
    }

    @Test
    fun trendingTabListsEveryVideoAndATapOpensDetails() =
        tabListsEveryVideoAndOpensDetails(R.id.navigation_trending, R.id.recyclerview, R.id.home_swipe)

    @Test
    fun subscriptionsTabListsEveryVideoAndATapOpensDetails() =
        tabListsEveryVideoAndOpensDetails(R.id.navigation_recent, R.id.channel_videos, R.id.sub_srl)

    @Test
    fun removingAFavoriteClearsItAndDropsTheRow() {
        val home = launchHome()
        // The videos in the first two trending rows: the first stays a favourite and the second is
        // removed.
        val (kept, removed) = (0..1).map { home.videoAt(R.id.recyclerview, it) }
        val viewModel = ViewModelProvider(home).get(MainViewModel::class.java)
        listOf(kept, removed).forEach { viewModel.updateFavorite(true, it.id) }
        // Waits until the query returns both rows, as the two updates may not have reached the
        // database yet.
        val favorites = home.myRepository.dao.getFavoriteVideo().await { it.size == 2 }

        val adapter = FavoriteAdapter().apply { this.viewModel = viewModel }
        adapter.updateDataSet(favorites)
        // With no item animator the removed row is gone on the next layout rather than kept for an
        // animation.
        val recycler = RecyclerView(home).apply { layoutManager = LinearLayoutManager(home); itemAnimator = null; this.adapter = adapter }
        fun layout() {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
        }
        fun shown() = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.text_view).text.toString() }
        layout()
        assertEquals(favorites.map { it.title }, shown())

        // Takes the child index to equal the row's place in favorites, which holds while no row is
        // scrolled off.
        recycler.getChildAt(favorites.indexOfFirst { it.id == removed.id }).pickMenuItem(R.id.favorite)
        layout()
        assertEquals(listOf(kept.title), shown())
        // The row leaves the adapter at once; the database is checked apart and may change later.
        waitFor { home.myRepository.dao.getFavoriteVideo().await().map { it.id } == listOf(kept.id) }
    }
}
