/*
 * Checks the search screen opened from the home screen's search icon. Opening it hides the action
 * bar and bottom navigation. Typed text or an ACTION_SEARCH intent filters the list, clearing the
 * text lists every video again, and the back arrow brings the home screen back. Expected results
 * come from the database itself, as every title that contains the text ignoring case. They are
 * compared sorted, so the adapter's order does not matter.
 */
package com.torrolia.sofiavideoshd

import android.app.Instrumentation
import android.app.SearchManager
import android.content.Intent
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.torrolia.sofiavideoshd.adapter.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchTest : AppTest() {

    private fun openSearch(): HomeActivity {
        val home = launchHome()
        home.findViewById<View>(R.id.search_icon).performClick()
        settle()
        return home
    }

    private fun HomeActivity.type(text: String): List<String> {
        // false sets the text without submitting it, so only the change of text drives the filter.
        findViewById<SearchView>(R.id.searchview).setQuery(text, false)
        return results(text)
    }

    /** Waits for the list to show the titles that contain the text. */
    private fun HomeActivity.results(text: String): List<String> {
        val adapter = findViewById<RecyclerView>(R.id.search_recycler).adapter as ItemAdapter
        val all = myRepository.dao.getAllVideo().await()
        val expected = all.map { it.title }.filter { it.contains(text, ignoreCase = true) }.sorted()
        // Waits rather than checking once, because the results arrive some time after the query
        // changes.
        waitFor { adapter.items.map { it.title }.sorted() == expected }
        return adapter.items.map { it.title }
    }

    @Test
    fun typedTextListsTheTitlesThatContainItAndATapOpensDetails() {
        val home = openSearch()
        assertEquals(R.id.searchFragment, home.nav.currentDestination!!.id)
        assertFalse(home.supportActionBar!!.isShowing)
        assertEquals(View.GONE, home.findViewById<View>(R.id.nav_view).visibility)

        val titles = home.type("perrer")
        // The query must narrow the list: at least one match, but fewer than all 106 videos.
        assertTrue(titles.size in 1 until 106)

        settle()
        home.tapOpensDetails(R.id.search_recycler, 0, home.videoAt(R.id.search_recycler, 0).id)
    }

    @Test
    fun clearingTheTextListsEveryVideo() {
        val home = openSearch()
        home.type("perrer")
        val observers = home.observers()
        assertEquals(106, home.type("").size)
        // Only the newest text's results are observed.
        assertEquals(observers, home.observers())
    }

    @Test
    fun aSearchIntentTypesItsQueryIntoTheSearchScreen() {
        val home = openSearch()
        // Delivers the intent the way a running activity receives a new one; its query must land
        // in the SearchView and filter the list as typed text would.
        Instrumentation().callActivityOnNewIntent(home, Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "perrer"))
        assertEquals("perrer", home.findViewById<SearchView>(R.id.searchview).query.toString())
        // results, not type, is used because the intent has already set the text.
        assertTrue(home.results("perrer").size in 1 until 106)
    }

    @Test
    fun theBackArrowLeavesSearchAndShowsTheBarsAgain() {
        val home = openSearch()
        home.findViewById<View>(R.id.search_back).performClick()
        settle()
        assertEquals(R.id.navigation_home, home.nav.currentDestination!!.id)
        assertTrue(home.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.nav_view).visibility)
    }
}
