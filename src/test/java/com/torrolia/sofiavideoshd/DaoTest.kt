/*
 * Checks the DAO's queries against a fresh in-memory database for each test: text search, watch
 * history, favorites, and replacement when an id is inserted again. Every query result is awaited
 * as LiveData through AppTest's await.
 */
package com.torrolia.sofiavideoshd

import androidx.room.Room
import com.torrolia.sofiavideoshd.entity.Video
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class DaoTest : AppTest() {

    /**
     * Main-thread queries are allowed so that the inserts can run directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.VideosDao()

    @After
    fun close() = db.close()

    @Test
    fun searchMatchesTheTextAnywhereInTheTitleInAnyCaseOrderedByTitle() {
        // Matching "cat" keeps every title except "dog", then sorts them: "Alpha Cat" before
        // "Scat" before "the CATALOG".
        listOf("the CATALOG", "Alpha Cat", "dog", "Scat").forEachIndexed { i, title -> dao.insert(Video("$i", title)) }
        assertEquals(listOf("Alpha Cat", "Scat", "the CATALOG"), dao.getSearchVideo("cat").await().map { it.title })
    }

    @Test
    fun historyListsTheEightLatestWatchedVideosNewestFirst() {
        dao.insert(Video("never", "never watched"))
        (1..10).forEach { dao.insert(Video("v$it", lastWatch = it * 1000L)) }
        // lastWatch runs from 1000 to 10000; only the eight largest, 10000 down to 3000, are kept,
        // so v2 and v1 fall out.
        assertEquals((10 downTo 3).map { "v$it" }, dao.getHistoryVideo().await().map { it.id })
    }

    @Test
    fun favoritesAreTheFlaggedVideosByTitleDescendingAtMostEight() {
        dao.insert(Video("plain", "Z not a favorite"))
        (1..9).forEach { dao.insert(Video("f$it", "title $it", favorite = true)) }
        dao.updateFavorite(false, "f9")
        // With f9 unflagged, eight favorites remain; sorted by title descending, "title 8" comes
        // first, and "Z not a favorite" is left out even though it would sort highest.
        assertEquals((8 downTo 1).map { "f$it" }, dao.getFavoriteVideo().await().map { it.id })
    }

    @Test
    fun insertingAnIdAgainReplacesTheWholeRow() {
        dao.insert(Video("a", "old", views = 5, lastWatch = 9L, favorite = true))
        dao.insert(Video("a", "new"))
        // The list equals a single Video("a", "new") with default fields, so the old views,
        // lastWatch and favorite values did not survive the second insert.
        assertEquals(listOf(Video("a", "new")), dao.getAllVideo().await())
    }
}
