/*
 * Holds fixtures shared by the Robolectric tests. TestMediaStore is a provider under the media
 * authority that answers queries from an in-memory SQLite database. useLastFmStub points the
 * Last.fm setting at one local LastFmStubServer, saveQueue writes the saved queue row, and waitFor
 * pumps the main looper while background work finishes. Callers such as startOnSavedQueue fill the
 * provider and the queue row before building MainActivity, so the app finds them at start. They
 * then use waitFor to see the result.
 */
package com.zallalor.timberx

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import com.zallalor.timberx.db.TimberDatabase
import com.zallalor.timberx.network.LastFmService
import com.zallalor.timberx.stubs.LastFmStubServer
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

/**
 * The device's media library, the host's part: a provider for MediaStore's authority backed by an
 * in-memory database with the columns the app reads.
 */
class TestMediaStore : ContentProvider() {
    /**
     * Set in onCreate, which install triggers through setupContentProvider. Calling addSong before
     * that throws, because the lateinit is uninitialised.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives a database that lives only in memory, so each install starts empty.
        db = SQLiteDatabase.create(null)
        // query uses the URI's last path segment as the table name, so a URI ending in /media
        // reads this table.
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, album_id INTEGER, duration INTEGER, _data TEXT)")
        db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT)")
        db.execSQL("CREATE TABLE artists (artist TEXT PRIMARY KEY)")
        return true
    }

    fun addSong(id: Long, title: String, artist: String, album: String, albumId: Long, duration: Int, path: String? = null) {
        db.execSQL("INSERT INTO media VALUES (?, ?, ?, ?, ?, ?, ?)", arrayOf(id, title, artist, album, albumId, duration, path))
        // INSERT OR IGNORE keeps the first album name for an album id and a single row per artist.
        // Songs that share an album or an artist therefore don't hit a primary-key conflict.
        db.execSQL("INSERT OR IGNORE INTO albums VALUES (?, ?)", arrayOf(albumId, album))
        db.execSQL("INSERT OR IGNORE INTO artists VALUES (?)", arrayOf(artist))
    }

    /**
     * Grouping and having are not supported. A URI whose last segment names no table makes SQLite
     * throw.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query(uri.lastPathSegment, projection, selection, selectionArgs, null, null, sortOrder)

    /** The album art the device has for an album. */
    fun addAlbumArt(albumId: Long, image: ByteArray) {
        // The album id is appended to the albumart URI. Opening that exact URI through the content
        // resolver then yields these bytes.
        val uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)
        // context is only set once the provider is attached, so call this after install.
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(image) }
    }

    /**
     * Writes are not supported: insert returns null, and update and delete report zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        /**
         * Registers the provider under the authority "media" and runs its onCreate before
         * returning it.
         */
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
    }
}

/**
 * A single server for the whole test process, created on the first useLastFmStub call and shared
 * by every later caller.
 */
private val lastFm by lazy { LastFmStubServer() }

/** Points the app's Last.fm setting at the stand-in server on this machine. */
fun useLastFmStub() {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(LastFmService.BASE_URL_SETTING, lastFm.baseUrl()).commit()
}

/** Writes the saved queue row (id 0) as the app's player would. */
fun saveQueue(currentId: Long, seekPos: Long, playState: Int, repeatMode: Int, shuffleMode: Int, title: String) {
    // Needs Koin already started, because GlobalContext.get() throws otherwise.
    val database = GlobalContext.get().get<TimberDatabase>()
    database.runInTransaction {
        // Values bind by position, so they follow the table's column order: id 0, current id, seek
        // position, repeat mode, shuffle mode, play state, title. This is not this function's
        // parameter order. For example, saveQueue(1, 65_000, PLAYING, 2, 1, "All songs") stores
        // repeat 2 and shuffle 1. REPLACE on id 0 overwrites the earlier row.
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO queue_meta_data VALUES (0, ?, ?, ?, ?, ?, ?)",
            arrayOf(currentId, seekPos, repeatMode, shuffleMode, playState, title)
        )
    }
}

/** Runs the main looper until the condition holds, while background threads do their part. */
fun waitFor(condition: () -> Boolean) {
    // After 15 s the check throws IllegalStateException("timed out"), which fails the test.
    val deadline = System.currentTimeMillis() + 15_000
    // The first idle runs before the first check. A condition met by already-pending main-thread
    // work passes with no sleep, so waitFor { true } just drains the looper once.
    shadowOf(Looper.getMainLooper()).idle()
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // The sleep gives background threads time to post results, and the following idle runs
        // what they posted.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
