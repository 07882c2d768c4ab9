/*
 * Saves a logo through MainActivity twice against an in-memory Room database. The first save
 * starts from the first template in the raw logo_list and creates a row. The second reopens that
 * saved row and must rewrite the same row. save() waits for the mascot to reach the canvas and
 * clicks the action button. It then checks that the hint shows and hides, and polls until
 * PreviewActivity starts with an image path and the rows show the new save. The test must replace
 * LogoDatabase.instance before the first save, since the activity uses that instance.
 */
package com.tordevik.esportlogo.preview

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.room.Room
import app.spec.TemplateData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.MainActivity
import com.tordevik.esportlogo.activity.PreviewActivity
import com.tordevik.esportlogo.support.database.LogoDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SaveLogoTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Save on the editor opened with [template]: the hint shows, and the task ends in PreviewActivity. */
    private fun save(template: TemplateData, rows: Int): List<TemplateData> {
        val intent = Intent(context, MainActivity::class.java).putExtra("_param_logo_", template)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The mascot reaches the canvas through the image loader's threads.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The canvas holds three stickers once loading is done: outline, mascot and text.
            if (activity.binder.drawView.stickerList.size >= 3) break
            Thread.sleep(50)
        }
        activity.binder.btnAction.performClick()
        assertEquals(View.VISIBLE, activity.binder.hintLayout.visibility)
        // Advances the main looper clock by 1.5 s, so tasks the click posted with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        var started: Intent? = null
        var saved = emptyList<TemplateData>()
        // The row is written and the PNG exported off the main thread.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity consumes the intent, so the first one found is kept rather than
            // replaced by null on later polls.
            started = started ?: shadowOf(activity).nextStartedActivity
            saved = LogoDatabase.instance!!.logoTemplateDao.getAllTemplates()
            // The loop ends only when the first row's dateTime differs from the template's, which
            // shows the save actually rewrote it.
            if (started != null && saved.size == rows && saved[0].dateTime != template.dateTime) break
            Thread.sleep(50)
        }
        assertNotEquals(View.VISIBLE, activity.binder.hintLayout.visibility)
        assertEquals(PreviewActivity::class.java.name, started!!.component!!.className)
        assertNotNull(started.getStringExtra("_image_path_"))
        return saved
    }

    @Test
    fun saveInsertsThenUpdatesTheSameRowKeepingTheMascot() {
        // Main-thread queries are allowed so the polling loop can read the DAO directly.
        LogoDatabase.instance = Room.inMemoryDatabaseBuilder(context, LogoDatabase::class.java).allowMainThreadQueries().build()
        val templates: List<TemplateData> = context.resources.openRawResource(R.raw.logo_list).reader().use {
            Gson().fromJson(it, object : TypeToken<List<TemplateData>>() {}.type)
        }
        // single() also asserts that the first save left exactly one row.
        val first = save(templates[0], 1).single()
        assertEquals(9, first.imagePosition!!.split(",").size)
        val thumb = File(context.filesDir, "logo/" + first.thumbImageName)
        assertTrue(thumb.exists())

        // Reopened from My Logos, the logo is saved again into its own row.
        Thread.sleep(2)
        val second = save(first, 1).single()
        assertEquals(first.tableId, second.tableId)
        assertEquals(first.imagePosition, second.imagePosition)
        // The old thumbnail is deleted and a new one is written under a different name.
        assertFalse(thumb.exists())
        assertTrue(File(context.filesDir, "logo/" + second.thumbImageName).exists())
    }
}
