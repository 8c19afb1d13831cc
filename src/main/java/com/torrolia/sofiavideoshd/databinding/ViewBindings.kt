/*
 * Binding classes built by hand: each constructor looks up its views by id once, and every later
 * read of a property reuses the stored view. The inflate factories create a layout's root without
 * a parent, and the caller attaches it. The bind factories wrap a row view that has already been
 * inflated. RowBinding holds the four views that three row layouts share, so those layouts must
 * all use the same ids. If an id is missing, building the binding throws NullPointerException,
 * because a null cannot go into a non-null property. A view of another type throws
 * ClassCastException at the same point.
 */
package com.torrolia.sofiavideoshd.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.torrolia.sofiavideoshd.R

// The view bindings that Android's build would generate, one per layout of the same name, with the
// views that the code reads.

class ActivityHomeBinding(val root: View) {
    /**
     * Each lookup runs in the constructor, so the binding fails at once when the layout lacks the
     * id, not later when the view is first touched.
     */
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val searchIcon: ImageView = root.findViewById(R.id.search_icon)
    val navView: BottomNavigationView = root.findViewById(R.id.nav_view)

    companion object {
        // A null parent means the root's own layout_* attributes are not resolved against any
        // container until the root is attached.
        fun inflate(inflater: LayoutInflater) = ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null))
    }
}

/**
 * Holds the frame that a dialog's content is placed into.
 */
class AdDialogBinding(val root: View) {
    val nativeAdLayout: FrameLayout = root.findViewById(R.id.native_ad_layout)

    companion object {
        fun inflate(inflater: LayoutInflater) = AdDialogBinding(inflater.inflate(R.layout.ad_dialog, null))
    }
}

/** The rows of layout, channel_video and recent_layout. */
open class RowBinding(val root: View) {
    /**
     * All four lookups apply to layout, channel_video and recent_layout alike, so removing any of
     * these ids from one of them breaks that row's binding.
     */
    val linearLayout: LinearLayout = root.findViewById(R.id.linear_layout)
    val imageView: ImageView = root.findViewById(R.id.image_view)
    val textView: TextView = root.findViewById(R.id.text_view)
    val contextMenuButton: ImageView = root.findViewById(R.id.context_menu_button)
}

/**
 * Wraps an existing row view, typically one an adapter has already inflated, and runs the
 * RowBinding lookups on it.
 */
class LayoutBinding(root: View) : RowBinding(root) {
    companion object {
        fun bind(view: View) = LayoutBinding(view)
    }
}

/**
 * Same lookups as LayoutBinding, kept as its own type for the channel_video rows.
 */
class ChannelVideoBinding(root: View) : RowBinding(root) {
    companion object {
        fun bind(view: View) = ChannelVideoBinding(view)
    }
}

/**
 * Same lookups again, kept as its own type for recent_layout rows.
 */
class RecentLayoutBinding(root: View) : RowBinding(root) {
    companion object {
        fun bind(view: View) = RecentLayoutBinding(view)
    }
}

/**
 * Unlike the other row bindings it does not extend RowBinding, so a menu row needs only these
 * three ids.
 */
class MenuLayoutBinding(val root: View) {
    val menuMain: LinearLayout = root.findViewById(R.id.menu_main)
    val menuLogo: ImageView = root.findViewById(R.id.menu_logo)
    val textView3: TextView = root.findViewById(R.id.text_view3)

    companion object {
        fun bind(view: View) = MenuLayoutBinding(view)
    }
}

/**
 * The swipe layout wraps the home list; the tests start a refresh through it and wait for its
 * spinner to stop.
 */
class FragmentHomeBinding(val root: View) {
    val homeSwipe: SwipeRefreshLayout = root.findViewById(R.id.home_swipe)
    val recyclerview: RecyclerView = root.findViewById(R.id.recyclerview)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, null))
    }
}

/**
 * A swipe layout paired with one list, the same pattern as the home screen.
 */
class FragmentSubscriberBinding(val root: View) {
    val subSrl: SwipeRefreshLayout = root.findViewById(R.id.sub_srl)
    val channelVideos: RecyclerView = root.findViewById(R.id.channel_videos)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentSubscriberBinding(inflater.inflate(R.layout.fragment_subscriber, null))
    }
}

/**
 * Holds two lists, the recent one and the menu rows, under a single swipe layout, plus the
 * night-mode switch.
 */
class FragmentMenuBinding(val root: View) {
    val menuSrl: SwipeRefreshLayout = root.findViewById(R.id.menu_srl)
    val recentRecyclerView: RecyclerView = root.findViewById(R.id.recent_recycler_view)
    /**
     * The view in fragment_menu must be an AppCompat SwitchCompat; a plain Switch fails the cast
     * when the binding is built.
     */
    val darkModeSwitch: SwitchCompat = root.findViewById(R.id.dark_mode_switch)
    val menuRecycler: RecyclerView = root.findViewById(R.id.menu_recycler)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentMenuBinding(inflater.inflate(R.layout.fragment_menu, null))
    }
}

class FragmentSearchBinding(val root: View) {
    val searchBack: ImageView = root.findViewById(R.id.search_back)
    val searchview: SearchView = root.findViewById(R.id.searchview)
    val searchRecycler: RecyclerView = root.findViewById(R.id.search_recycler)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentSearchBinding(inflater.inflate(R.layout.fragment_search, null))
    }
}

/**
 * The details screen: the thumbnail with its play icon, the title, the favorite, share and
 * night-mode icon-and-label pairs, the timer icon, and a frame for further content.
 */
class FragmentPlayerBinding(val root: View) {
    val thumbnail: ImageView = root.findViewById(R.id.thumbnail)
    val playIcon: ImageView = root.findViewById(R.id.play_icon)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val fabIcon: ImageView = root.findViewById(R.id.fab_icon)
    val favoriteTv: TextView = root.findViewById(R.id.favorite_tv)
    val iconShare: ImageView = root.findViewById(R.id.icon_share)
    val shareTv: TextView = root.findViewById(R.id.share_tv)
    val adIcon2: ImageView = root.findViewById(R.id.ad_icon2)
    val adTv2: TextView = root.findViewById(R.id.ad_tv2)
    val timerIcon: ImageView = root.findViewById(R.id.timer_icon)
    val frameLayout: FrameLayout = root.findViewById(R.id.frame_layout)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentPlayerBinding(inflater.inflate(R.layout.fragment_player, null))
    }
}

class FragmentOnlinePlayerBinding(val root: View) {
    /**
     * The type comes from the YouTube player library, so the layout must declare that library's
     * view under this id.
     */
    val youtubePlayerView: YouTubePlayerView = root.findViewById(R.id.youtube_player_view)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentOnlinePlayerBinding(inflater.inflate(R.layout.fragment_online_player, null))
    }
}

class DialogBinding(val root: View) {
    /**
     * As DetailsTest drives it, the seek bar's progress is shown in timeTv as whole minutes, and
     * startBtn starts the timer and closes the dialog.
     */
    val seekBar: SeekBar = root.findViewById(R.id.seek_bar)
    val timeTv: TextView = root.findViewById(R.id.time_tv)
    val cancelBtn: Button = root.findViewById(R.id.cancel_btn)
    val startBtn: Button = root.findViewById(R.id.start_btn)

    companion object {
        fun inflate(inflater: LayoutInflater) = DialogBinding(inflater.inflate(R.layout.dialog, null))
    }
}
