package com.torrolia.sofiavideoshd

import androidx.recyclerview.widget.RecyclerView
import com.torrolia.sofiavideoshd.adapter.ItemAdapter
import org.junit.Test

/**
 * The README's start command: launches the app through its launcher intent under Robolectric, lets
 * the splash pass and prints the titles that the home screen lists, in their order.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val home = launchHome()
        val titles = (home.findViewById<RecyclerView>(R.id.recyclerview).adapter as ItemAdapter).items.map { it.title }
        println("Home lists ${titles.size} videos:")
        titles.forEachIndexed { index, title -> println("${index + 1}. $title") }
    }
}
