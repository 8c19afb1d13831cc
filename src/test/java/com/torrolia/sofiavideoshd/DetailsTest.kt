/*
 * Opens the details screen of the first home video and exercises what it offers. That covers
 * toggling the favorite, switching to a related video, night mode with a restart, back handling
 * and the sleep timer. It also covers playing, which counts a view and stamps history, and the
 * player's full-screen mode.
 */
package com.torrolia.sofiavideoshd

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.doAfterTextChanged
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.torrolia.sofiavideoshd.fragment.OnlinePlayerFragment
import com.torrolia.sofiavideoshd.fragment.PlayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class DetailsTest : AppTest() {

    /** Home, with the details screen of its first video open and bound to it. */
    private fun openDetails(): Pair<HomeActivity, String> {
        val home = launchHome()
        val id = home.videoAt(R.id.recyclerview, 0).id
        home.tapOpensDetails(R.id.recyclerview, 0, id)
        waitFor { home.findViewById<TextView>(R.id.tv_title).text.toString() == home.video(id).title }
        return home to id
    }

    /**
     * Drawables are compared by constant state, since two loads of the same resource give
     * different objects that share one state.
     */
    private fun HomeActivity.icon(id: Int) = findViewById<ImageView>(id).drawable.constantState

    private fun HomeActivity.drawable(id: Int) = getDrawable(id)!!.constantState

    @Test
    fun detailsShowTheVideoAndToggleItsFavorite() {
        val (home, id) = openDetails()
        assertEquals(home.video(id).title, home.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(home.drawable(R.drawable.ic_baseline_favorite_border_24), home.icon(R.id.fab_icon))

        home.findViewById<View>(R.id.fab_icon).performClick()
        // The icon changes at once, before the write reaches the database; the waitFor after it
        // checks the stored value.
        assertEquals(home.drawable(R.drawable.ic_baseline_favorite_border_24_active), home.icon(R.id.fab_icon))
        waitFor { home.video(id).favorite }

        // The label toggles it back; Room's next emission rebinds the screen to the stored state.
        home.findViewById<View>(R.id.favorite_tv).performClick()
        waitFor { !home.video(id).favorite && home.icon(R.id.fab_icon) == home.drawable(R.drawable.ic_baseline_favorite_border_24) }
    }

    @Test
    fun aRelatedItemBecomesTheShownVideoThatStaysAndPlays() {
        val (home, id) = openDetails()
        val title = home.findViewById<TextView>(R.id.tv_title)
        // Any video other than the one shown serves as the related item.
        val other = home.myRepository.dao.getAllVideo().await().first { it.id != id }
        (home.shown as PlayFragment).adapter.itemClickListener!!.ItemClick(other)
        waitFor { title.text.toString() == other.title }

        // Each toggle is stored, and Room emits again for every video that is still collected.
        val titles = mutableListOf<String>()
        // Records every time the title is set again, so a later emission that rebinds the screen
        // to the old video would show up in the list.
        title.doAfterTextChanged { titles += it.toString() }
        home.findViewById<View>(R.id.fab_icon).performClick()
        waitFor { home.video(other.id).favorite && titles.isNotEmpty() }
        home.findViewById<View>(R.id.favorite_tv).performClick()
        waitFor { !home.video(other.id).favorite && titles.size >= 2 }
        // Every rebind after the two toggles shows only the related video's title.
        assertEquals(setOf(other.title), titles.toSet())

        home.findViewById<View>(R.id.play_icon).performClick()
        settle()
        assertEquals(other.id, (home.shown as OnlinePlayerFragment).args.videoId)
        waitFor { home.video(other.id).views == 1 }
    }

    @Test
    fun darkModeIsSavedAndTheAppRestartsThroughTheSplash() {
        val (home, _) = openDetails()
        // The icon-and-label pair named ad_icon2 is what switches night mode on this screen.
        home.findViewById<View>(R.id.ad_icon2).performClick()
        settle()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, home.getSharedPreferences("mode", Context.MODE_PRIVATE).getInt("mode", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(SplashActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun backLeavesTheDetailsWhenNoAdIsReady() {
        val (home, _) = openDetails()
        // The details screen hides the bottom navigation, and going back to home shows it again.
        assertEquals(View.GONE, home.findViewById<View>(R.id.nav_view).visibility)
        home.onBackPressed()
        settle()
        assertEquals(R.id.navigation_home, home.nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.nav_view).visibility)
    }

    @Test
    fun sleepTimerFinishesTheAppAfterItsMinutesAndATapCancelsIt() {
        val (home, _) = openDetails()
        home.findViewById<View>(R.id.timer_icon).performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // A progress of 2 means two minutes: the label shows "2", and the app finishes after 120
        // seconds, as checked below.
        dialog.findViewById<SeekBar>(R.id.seek_bar).progress = 2
        assertEquals("2", dialog.findViewById<TextView>(R.id.time_tv).text.toString())
        dialog.findViewById<Button>(R.id.start_btn).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(HomeActivity.isTimerOn)

        // 119 seconds is one second short of the timer, so the activity is not finishing yet; the
        // next second brings it to 120 and it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119))
        assertFalse(home.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(home.isFinishing)
    }

    @Test
    fun tappingTheTimerWhileItRunsCancelsIt() {
        val (home, _) = openDetails()
        // Starts a one-minute timer directly; after the cancel, two idle minutes leave the
        // activity running.
        home.startTimer(1)
        home.findViewById<View>(R.id.timer_icon).performClick()
        assertFalse(HomeActivity.isTimerOn)
        assertEquals(home.drawable(R.drawable.ic_baseline_timer_24), home.icon(R.id.timer_icon))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertFalse(home.isFinishing)
    }

    @Test
    fun playCountsAViewStampsHistoryAndOpensThePlayerWithTheId() {
        val (home, id) = openDetails()
        home.findViewById<View>(R.id.play_icon).performClick()
        settle()

        assertEquals(R.id.onlinePlayerFragment, home.nav.currentDestination!!.id)
        assertEquals(id, (home.shown as OnlinePlayerFragment).args.videoId)
        // The count is awaited because the write is made off the main thread; lastWatch only has
        // to be non-zero.
        waitFor { home.video(id).views == 1 }
        assertNotEquals(0L, home.video(id).lastWatch)
    }

    @Test
    fun fullScreenTurnsTheScreenAndHidesTheBarsUntilBackLeavesIt() {
        val (home, _) = openDetails()
        home.findViewById<View>(R.id.play_icon).performClick()
        settle()
        val playerView = home.findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        val decor = home.window.decorView

        // Full screen requests landscape and sets all six system UI flags; leaving it restores
        // portrait, wrap-content height and only the layout-stable flag.
        playerView.enterFullScreen()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.requestedOrientation)
        assertTrue(home.isInFullScreen)
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.systemUiVisibility)

        // Back in full screen only leaves full screen.
        home.onBackPressed()
        settle()
        assertEquals(R.id.onlinePlayerFragment, home.nav.currentDestination!!.id)
        assertFalse(playerView.isFullScreen())
        assertFalse(home.isInFullScreen)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, playerView.layoutParams.height)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.requestedOrientation)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.systemUiVisibility)

        // Once out of full screen, back leaves the player and returns to the details screen.
        home.onBackPressed()
        settle()
        assertEquals(R.id.playFragment, home.nav.currentDestination!!.id)
    }
}
