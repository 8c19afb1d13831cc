/*
 * Builds the argument and direction objects that move between screens of the navigation graph.
 * Each direction object pairs one action id with a Bundle that holds exactly one string. The key
 * it uses has to match what the target's fromBundle reads: the four list screens write "id" for
 * PlayFragmentArgs, and the details screen writes "videoId" for OnlinePlayerFragmentArgs.
 */
package com.torrolia.sofiavideoshd.fragment

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections

import com.torrolia.sofiavideoshd.R

// The argument and direction classes that navigation's Safe Args would generate from
// res/navigation/mobile_navigation.xml; navArgs() finds fromBundle by reflection.

data class PlayFragmentArgs(val id: String) : NavArgs {
    /**
     * Kept static for JVM callers, since the fromBundle method is found reflectively; a missing
     * key fails at the !! with NullPointerException.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PlayFragmentArgs(bundle.getString("id")!!)
    }
}

/**
 * Reads "videoId", the key that PlayFragmentDirections writes.
 */
data class OnlinePlayerFragmentArgs(val videoId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OnlinePlayerFragmentArgs(bundle.getString("videoId")!!)
    }
}

/** One action of the graph with its arguments. */
private class Action(private val id: Int, private val args: Bundle) : NavDirections {
    /**
     * The NavController navigates by this action id and hands the bundle to the destination
     * unchanged.
     */
    override fun getActionId() = id
    override fun getArguments() = args
}

/**
 * Every list screen builds the same one-key bundle; only the action id differs, and it must be an
 * action that the graph defines from that screen.
 */
object HomeFragmentDirections {
    fun actionNavigationHomeToPlayFragment(id: String): NavDirections =
        Action(R.id.action_navigation_home_to_playFragment, bundleOf("id" to id))
}

object MenuFragmentDirections {
    fun actionNavigationDashboardToPlayFragment(id: String): NavDirections =
        Action(R.id.action_navigation_dashboard_to_playFragment, bundleOf("id" to id))
}

object SearchFragmentDirections {
    fun actionSearchFragmentToPlayFragment2(id: String): NavDirections =
        Action(R.id.action_searchFragment_to_playFragment2, bundleOf("id" to id))
}

object SubscribtionFragmentDirections {
    fun actionSubscriptionsToPlayFragment(id: String): NavDirections =
        Action(R.id.action_subscriptions_to_playFragment, bundleOf("id" to id))
}

object TrendingFragmentDirections {
    fun actionNavigationTrendingToPlayFragment(id: String): NavDirections =
        Action(R.id.action_navigation_trending_to_playFragment, bundleOf("id" to id))
}

/**
 * Uses a different key from the other directions, so this action's bundle is read only by
 * OnlinePlayerFragmentArgs.
 */
object PlayFragmentDirections {
    fun actionPlayFragmentToOnlinePlayerFragment(videoId: String): NavDirections =
        Action(R.id.action_playFragment_to_onlinePlayerFragment, bundleOf("videoId" to videoId))
}
