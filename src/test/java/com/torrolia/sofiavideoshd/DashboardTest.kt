/*
 * Drives the dashboard screen reached through the bottom navigation. It checks that the recent
 * list is ordered and behaves the same after a refresh, that the row menu and a row tap work, and
 * that the dark-mode switch takes effect. It also checks where each menu row sends the user,
 * including the rate row's fallback to the web page.
 */
package com.torrolia.sofiavideoshd

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import kotlin.concurrent.thread

class DashboardTest : AppTest() {

    /**
     * Switching the selected bottom item navigates, and settle lets that navigation finish before
     * any lookups.
     */
    private fun openDashboard(): HomeActivity {
        val home = launchHome()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_dashboard
        settle()
        return home
    }

    /** Taps a menu row and returns what it started. */
    private fun HomeActivity.tapMenuRow(position: Int): Intent? {
        // nextStartedActivity removes the intent it returns, so each tap reads only what that
        // particular row started.
        rows(R.id.menu_recycler)[position].performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun recentListShowsWatchedVideosNewestFirstWithTheRowMenuAndATapOpensDetails() {
        val home = launchHome()
        val (first, second, third) = (0..2).map { home.videoAt(R.id.recyclerview, it) }
        val dao = home.myRepository.dao
        // The writes go to a separate thread because the app's database does not allow main-thread
        // queries, and join makes sure all three are done before the screen opens.
        thread {
            dao.updateVideoView(1_000L, first.id)
            dao.updateVideoView(3_000L, second.id)
            dao.updateVideoView(2_000L, third.id)
        }.join()

        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_dashboard
        waitFor { home.titles(R.id.recent_recycler_view).size == 3 }
        // The stamps 1000, 3000 and 2000 give newest-first order second, third, first.
        assertEquals(listOf(second.title, third.title, first.title), home.titles(R.id.recent_recycler_view))
        // A refresh that leaves the observer count unchanged has swapped its observer rather than
        // adding another one.
        val observers = home.observers()
        home.pullToRefresh(R.id.menu_srl)
        assertEquals(listOf(second.title, third.title, first.title), home.titles(R.id.recent_recycler_view))
        assertEquals(observers, home.observers())

        // Row 1 is third's row, given the order asserted above.
        home.rows(R.id.recent_recycler_view)[1].pickMenuItem(R.id.favorite)
        waitFor { home.video(third.id).favorite }
        home.rows(R.id.recent_recycler_view)[1].pickMenuItem(R.id.share)
        assertEquals("https://www.youtube.com/watch?v=${third.id}", sharedText())

        home.tapOpensDetails(R.id.recent_recycler_view, 0, second.id)
    }

    @Test
    fun darkModeSwitchSavesAndAppliesTheMode() {
        val home = openDashboard()
        home.findViewById<View>(R.id.dark_mode_switch).performClick()
        settle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, home.getSharedPreferences("mode", Context.MODE_PRIVATE).getInt("mode", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun menuRowsShareRateOpenTermsContactAndAbout() {
        val home = openDashboard()
        val share = home.tapMenuRow(0)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))

        // Rows 1 to 4 are rate, terms, contact and about; the first two open plain view links.
        assertEquals("market://details?id=com.torrolia.sofiavideoshd", home.tapMenuRow(1)!!.dataString)
        assertEquals("https://examplestudio.example/more-videos.html", home.tapMenuRow(2)!!.dataString)
        val mail = home.tapMenuRow(3)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("feedback@examplestudio.example", mail.data!!.schemeSpecificPart)

        // The about row starts no activity; it shows a dialog instead.
        home.tapMenuRow(4)
        val about = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(about.isShowing)
        assertEquals("Developed by ExampleStudio", shadowOf(about).message.toString())
    }

    @Test
    fun rateFallsBackToTheWebPageWhenNoAppTakesMarketLinks() {
        val home = openDashboard()
        val app = RuntimeEnvironment.getApplication()
        // From here, starting an activity that no component resolves fails. With only an https
        // viewer registered, the market link finds no handler and the rate row falls back to the
        // web page.
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })

        assertEquals("https://play.google.com/store/apps/details?id=com.torrolia.sofiavideoshd", home.tapMenuRow(1)!!.dataString)
    }
}
