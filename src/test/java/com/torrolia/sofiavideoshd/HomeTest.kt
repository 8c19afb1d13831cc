/*
 * Drives the home screen after the splash has stored its 106 videos. It checks that the list shows
 * them all, that a tap opens details and that a refresh keeps a single observer. It also covers
 * the confirmation on back and the row menu's favorite and share items.
 */
package com.torrolia.sofiavideoshd

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {

    @Test
    fun homeListsEveryVideoAndATapOpensItsDetails() {
        val home = launchHome()
        // The adapter count is checked instead of on-screen rows, since only the rows that fit are
        // laid out.
        assertEquals(106, home.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        home.tapOpensDetails(R.id.recyclerview, 0, home.videoAt(R.id.recyclerview, 0).id)
    }

    @Test
    fun pullToRefreshListsTheVideosAgainAndStopsTheSpinner() {
        val home = launchHome()
        // The count taken before the refresh must match the count after, or the refresh left an
        // extra observer behind.
        val observers = home.observers()
        home.pullToRefresh(R.id.home_swipe)
        assertEquals(106, home.titles(R.id.recyclerview).size)
        // The list's earlier observer makes way for the new one.
        assertEquals(observers, home.observers())
    }

    @Test
    fun backOnHomeAsksBeforeExiting() {
        val home = launchHome()
        // The first back only shows the dialog; "no" closes it and keeps the activity, and "yes"
        // finishes it.
        home.onBackPressed()
        assertTrue(home.dialog.isShowing)

        home.dialog.findViewById<Button>(R.id.no).performClick()
        assertFalse(home.dialog.isShowing)
        assertFalse(home.isFinishing)

        home.onBackPressed()
        home.dialog.findViewById<Button>(R.id.yes).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun rowMenuStoresTheFavoriteAndSharesTheWatchLink() {
        val home = launchHome()
        val video = home.videoAt(R.id.recyclerview, 1)
        val row = home.rows(R.id.recyclerview)[1]

        // The toast appears at once, while the stored flag is awaited because the write is made
        // off the main thread.
        row.pickMenuItem(R.id.favorite)
        assertEquals("Video added to Favorite", ShadowToast.getTextOfLatestToast())
        waitFor { home.video(video.id).favorite }

        row.pickMenuItem(R.id.share)
        assertEquals("https://www.youtube.com/watch?v=${video.id}", sharedText())
    }
}
