package com.tordevik.esportlogo.home

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.tordevik.esportlogo.activity.HomeActivity
import com.tordevik.esportlogo.support.database.LogoDatabase
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

internal fun app(): Context = RuntimeEnvironment.getApplication()

internal fun inMemoryDatabase(): LogoDatabase =
    Room.inMemoryDatabaseBuilder(app(), LogoDatabase::class.java).allowMainThreadQueries().build()
        .also { LogoDatabase.instance = it }

/** The team name is stored, so the first-run dialog stays shut. */
internal fun storeName(name: String) =
    app().getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit()
        .putString("preferences_logo_name", name).commit()

internal fun startHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

/** Runs the main looper (and its clock) until [done] holds; background tasks run on Dispatchers.IO meanwhile. */
internal fun idleUntil(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(10)
    }
    fail("condition not reached")
}
