package com.pelrozo.ikenastyaapp.helper

import android.app.Activity
import android.view.View

/**
 * Any number of views, including none, are hidden and shown together with the system bars.
 */
class FullScreenHelper(private val context: Activity, private vararg val views: View) {
    fun enterFullScreen() {
        val decorView: View = context.window.decorView
        hideSystemUi(decorView)
        for (view in views) {
            view.visibility = View.GONE
            view.invalidate()
        }
    }

     fun exitFullScreen() {
        val decorView: View = context.window.decorView
        showSystemUi(decorView)
        for (view in views) {
            view.visibility = View.VISIBLE
            view.invalidate()
        }
    }

    /**
     * With IMMERSIVE_STICKY a swipe reveals the bars only briefly; they hide again without these
     * flags being reapplied.
     */
    private fun hideSystemUi(mDecorView:View) {
         mDecorView.systemUiVisibility = (
             View.SYSTEM_UI_FLAG_FULLSCREEN
                     // Set the content to appear under the system bars so that the
                     // content doesn't resize when the system bars hide and show.
                     or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                     or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                     or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  // Hide the nav bar and status bar
                     or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                     or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
             )
    }

    /**
     * Assigning LAYOUT_STABLE alone clears every hide flag at once, while the stable insets keep
     * content from jumping as the bars return.
     */
    private fun showSystemUi(mDecorView:View) {
        mDecorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }
}
