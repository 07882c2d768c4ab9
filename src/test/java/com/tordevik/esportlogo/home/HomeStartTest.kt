/*
 * Robolectric tests of the home screen's first run, of its name dialog and header button, of
 * bottom-tab, up and back navigation, and of cancelling a BackgroundTask while it runs. Before
 * each test, setUp installs a fresh in-memory Room database as LogoDatabase.instance. After each
 * test, tearDown closes it and clears the field. The shared helpers start HomeActivity and drive
 * the main looper and its clock, because the work under test finishes on other threads.
 */
package com.tordevik.esportlogo.home

import android.content.Context
import android.os.Looper
import android.view.View
import asynctask.BackgroundTask
import asynctask.cancel as cancelAndReturn
import com.tordevik.esportlogo.ApplicationClass
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.support.database.LogoDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

    @Before
    fun setUp() {
        // This runs before startHome, so anything that reads LogoDatabase.instance while the
        // activity starts gets this database.
        inMemoryDatabase()
    }

    @After
    fun tearDown() {
        LogoDatabase.instance?.close()
        // Clearing the field keeps the next test from picking up this closed database.
        LogoDatabase.instance = null
    }

    @Test
    fun firstRunStoresEsportAndOpensTheNameDialogWhichRefusesEmptyAndStoresAValidName() {
        // No name is stored before this call, so the first-run path runs.
        val home = startHome()
        assertTrue(home.application is ApplicationClass)
        val prefs = app().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        // The default name is written to preferences before the user types anything.
        assertEquals("Esport", prefs.getString("preferences_logo_name", null))
        assertEquals("Esport", home.binding.tvLogoName.text.toString())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        val etName = dialog.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.etName)
        val tilName = dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilName)
        // An empty name sets the mandatory-name error on the layout, keeps the dialog open and
        // leaves the stored name as it was.
        etName.setText("")
        dialog.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals(home.getString(R.string.name_is_mandatory), tilName.error)
        assertTrue(dialog.isShowing)
        assertEquals("Esport", prefs.getString("preferences_logo_name", null))

        etName.setText("Wolves")
        // Editing the text clears the error before any click.
        assertNull(tilName.error)
        dialog.findViewById<View>(R.id.btnAdd).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("Wolves", prefs.getString("preferences_logo_name", null))
        assertEquals("Wolves", home.binding.tvLogoName.text.toString())
    }

    @Test
    fun headerButtonReopensTheDialogWithTheStoredName() {
        storeName("Bears")
        val home = startHome()
        // With a name already stored, starting Home opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
        home.binding.btnEditName.performClick()
        val etName = ShadowDialog.getLatestDialog().findViewById<android.widget.EditText>(R.id.etName)
        assertEquals("Bears", etName.text.toString())
    }

    @Test
    fun tabsSwitchListsAndBackOrUpReturnsHomeThenBackFinishes() {
        storeName("Bears")
        val home = startHome()
        val binding = home.binding
        // Setting selectedItemId calls the navigation listener the same way a tap would.
        binding.bottomNavigation.selectedItemId = R.id.menu_settings
        assertEquals(View.VISIBLE, binding.rvSettings.visibility)
        assertEquals(View.GONE, binding.layoutHeader.visibility)
        assertEquals(home.getString(R.string.settings), binding.toolbar.title)

        // Up from a non-home tab selects the home tab again and shows the template grid.
        home.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals(R.id.menu_home, binding.bottomNavigation.selectedItemId)
        assertEquals(View.VISIBLE, binding.rvTemplates.visibility)

        binding.bottomNavigation.selectedItemId = R.id.menu_my_templates
        // The first back press from a non-home tab returns to home without finishing. Only a
        // second press from home finishes the activity.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.menu_home, binding.bottomNavigation.selectedItemId)
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun cancellingARunningLoadSkipsItsResult() {
        // started lets the test wait until doInBackground is running, and release holds the worker
        // there so the cancel lands mid-run.
        val started = CountDownLatch(1)
        val release = CountDownLatch(1)
        var posted = false
        val task = object : BackgroundTask<Unit, Unit, Unit>() {
            // The 5-second await limits how long the worker can block if release never counts
            // down.
            override fun doInBackground(vararg params: Unit) { started.countDown(); release.await(5, TimeUnit.SECONDS) }
            override fun onPostExecute(result: Unit) { posted = true }
        }
        task.execute()
        idleUntil { started.count == 0L }
        // withTimeout fails the test if cancel stays suspended for more than 2000 ms while the
        // worker is still blocked.
        runBlocking { withTimeout(2000) { task.cancelAndReturn() } }
        release.countDown()
        // The job completes only once release lets the worker return. The 100 ms idle then flushes
        // anything posted to the main looper, so a late onPostExecute would still set posted.
        idleUntil { task.job!!.isCompleted }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(task.isCancelled)
        assertFalse(posted)
    }
}
