/*
 * Checks app start-up under Robolectric: the splash screen fills the video table and starts the
 * home screen only when its two-second delay ends, and the application's onCreate applies the
 * night mode saved in preferences.
 */
package com.torrolia.sofiavideoshd

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LaunchTest : AppTest() {

    @Test
    fun splashStoresTheCatalogueAndOpensHomeAfterTwoSeconds() {
        val splash = launchSplash()
        // 107 entries, one id twice: REPLACE keeps one row for it.
        assertEquals(106, splash.myRepository.dao.getAllVideo().await().size)

        // At 1900 ms the splash is 100 ms short of its delay, so no activity may have started yet
        // and the splash must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(splash.isFinishing)

        // The further 100 ms makes 2000 ms in all, so the splash must now have started
        // HomeActivity and finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theSavedNightModeIsAppliedWhenTheAppStarts() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes at once, so the mode is stored before onCreate reads it below.
        app.getSharedPreferences("mode", Context.MODE_PRIVATE).edit().putInt("mode", AppCompatDelegate.MODE_NIGHT_YES).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
