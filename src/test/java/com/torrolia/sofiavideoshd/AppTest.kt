package com.torrolia.sofiavideoshd

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torrolia.sofiavideoshd.adapter.ItemAdapter
import com.torrolia.sofiavideoshd.dao.VideosDao
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.repo.DataRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/**
 * Starts the app as its launcher does and drives it as a user would: the real MyApp with Hilt and
 * Room, under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /** The timer flag lives in a companion, which outlives one test's app. */
    @Before
    fun noTimer() {
        HomeActivity.isTimerOn = false
    }

    /**
     * AppCompat keeps the night mode and its open activities in statics too: left as they are, the
     * next test's MyApp would apply its night mode to this test's activities.
     */
    @After
    fun forgetNightMode() {
        AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
            .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
    }

    /** Runs the main looper's due work until the condition holds; Room and the writer work on other threads. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    fun <T> LiveData<T>.await(condition: (T) -> Boolean = { true }): T {
        var value: T? = null
        val observer = Observer<T> { value = it }
        observeForever(observer)
        waitFor { value?.let(condition) == true }
        removeObserver(observer)
        return value!!
    }

    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activity = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        return intent.setClassName(activity.packageName, activity.name)
    }

    /** The splash, after its fixed list is stored; the 2000 ms have not yet passed. */
    fun launchSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        splash.myRepository.dao.getAllVideo().await { it.size == 106 }
        return splash
    }

    /** The home screen that the splash opens once its delay has passed, with its list shown. */
    fun launchHome(): HomeActivity {
        val splash = launchSplash()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        val next = shadowOf(splash).nextStartedActivity
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        waitFor { home.rows(R.id.recyclerview).isNotEmpty() }
        return home
    }

    val DataRepository.dao: VideosDao
        get() = DataRepository::class.java.getDeclaredField("videosDao").apply { isAccessible = true }.get(this) as VideosDao

    val HomeActivity.nav: NavController get() = findNavController(R.id.nav_host_fragment)

    /** The screen that the navigation host shows now. */
    val HomeActivity.shown: Fragment
        get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** What observes the activity's lifecycle, and the shown screen's view lifecycle. */
    fun HomeActivity.observers() = (lifecycle as LifecycleRegistry).observerCount +
        (shown.viewLifecycleOwner.lifecycle as LifecycleRegistry).observerCount

    /** Pulls a list down as a user does, and waits for its spinner to stop. */
    fun HomeActivity.pullToRefresh(id: Int) {
        val swipe = findViewById<SwipeRefreshLayout>(id)
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !swipe.isRefreshing }
    }

    /** The rows that a list on screen shows now, in order. */
    fun HomeActivity.rows(list: Int): List<View> {
        val recycler = findViewById<RecyclerView>(list)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /** Lets the navigation and views settle after a tap. */
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /** The video that a row of an on-screen ItemAdapter list shows. */
    fun HomeActivity.videoAt(list: Int, position: Int): Video =
        (findViewById<RecyclerView>(list).adapter as ItemAdapter).items[position]

    /** The titles that a list's adapter shows, every row bound in turn, on screen or not. */
    @Suppress("UNCHECKED_CAST")
    fun HomeActivity.titles(list: Int): List<String> {
        val recycler = findViewById<RecyclerView>(list)
        val adapter = recycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.text_view).text.toString()
        }
    }

    /** The id that the details screen was opened with. */
    val HomeActivity.detailsId get() = nav.currentBackStackEntry!!.arguments!!.getString("id")!!

    /** Taps a row of a list and checks that the details screen opened for the given video. */
    fun HomeActivity.tapOpensDetails(list: Int, position: Int, id: String) {
        rows(list)[position].performClick()
        settle()
        assertEquals(R.id.playFragment, nav.currentDestination!!.id)
        assertEquals(id, detailsId)
    }

    /** Taps a row's menu button and picks an item of the menu that pops up. */
    fun View.pickMenuItem(item: Int) {
        findViewById<View>(R.id.context_menu_button).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        settle()
    }

    /** What a chooser started last offers to share. */
    fun sharedText(): String? {
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    fun HomeActivity.video(id: String) = runBlocking { myRepository.dao.getVideo(id).first() }
}
