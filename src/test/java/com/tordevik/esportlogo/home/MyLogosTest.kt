/*
 * Tests of the saved-logos tab: the empty state, newest-first order, tap routing for free and paid
 * logos, a round trip from the template grid through the editor's save and back, rebinding a row
 * whose thumbnail is gone, the delete sheet, and JSON export. setUp gives each test a fresh
 * in-memory database and stores the name "Wolves" so the first-run dialog stays shut. save writes
 * rows straight through the DAO, each with an 8x8 PNG thumbnail. Loading happens off the main
 * thread, so the tests wait with idleUntil for a row to have a click listener before they tap it.
 */
package com.tordevik.esportlogo.home

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import app.spec.TemplateData
import com.google.gson.JsonParser
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.HomeActivity
import com.tordevik.esportlogo.activity.MainActivity
import com.tordevik.esportlogo.support.database.LogoDatabase
import com.tordevik.esportlogo.databinding.LogoItemBinding
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyLogosTest {
    /**
     * The same instance is kept so tearDown closes the database this test used.
     */
    private lateinit var db: LogoDatabase
    /**
     * This is a getter, so it is recomputed from app().filesDir on each access.
     */
    private val logoDir get() = File(app().filesDir, "logo")

    @Before
    fun setUp() {
        db = inMemoryDatabase()
        storeName("Wolves")
    }

    @After
    fun tearDown() {
        db.close()
        LogoDatabase.instance = null
    }

    /** A saved logo as the editor's save leaves it: a row and its thumbnail under filesDir/logo. */
    private fun save(name: String, free: Boolean, time: Long): File {
        // The file name comes from time: time 2 gives Thumb_2.png. mkdirs creates the folder on
        // the first save.
        val thumb = File(logoDir.apply { mkdirs() }, "Thumb_$time.png")
        thumb.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        db.logoTemplateDao.insertTemplate(TemplateData().apply {
            // logoId and logoName both get the name, so an assertion can check either one.
            logoId = name; logoName = name; isFree = free; dateTime = time; thumbImageName = thumb.name
        })
        return thumb
    }

    private fun myLogos(): HomeActivity = startHome().also { it.binding.bottomNavigation.selectedItemId = R.id.menu_my_templates }

    private fun row(home: HomeActivity, position: Int) =
        (home.binding.rvMyLogos.findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun emptyStateShowsWithoutSavedLogos() {
        val home = myLogos()
        assertEquals(View.VISIBLE, home.binding.layoutEmpty.visibility)
        assertEquals(0, home.myTemplateAdapter.itemCount)
    }

    @Test
    fun savedLogosAreListedNewestFirstAndATapOpensTheEditorOrTheOfferForAPaidOne() {
        // The newest comes first, so position 0 is the paid "New" (time 2) and position 1 is the
        // free "Old" (time 1).
        save("Old", free = true, time = 1)
        save("New", free = false, time = 2)
        val home = myLogos()
        idleUntil { home.myTemplateAdapter.itemCount == 2 && home.binding.rvMyLogos.findViewHolderForAdapterPosition(1)?.itemView?.hasOnClickListeners() == true }
        assertEquals(listOf("New", "Old"), home.myTemplateAdapter.logos.map { it.logoName })
        assertTrue(home.binding.layoutEmpty.visibility != View.VISIBLE)

        row(home, 1).performClick()
        val editor = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, editor.component!!.className)
        // The default passed is true, so a missing extra would fail this check just as a true
        // value would.
        assertFalse(editor.getBooleanExtra("_param_logo_template_server_", true))
        row(home, 0).performClick()
        assertEquals(StartLikeProActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLogoSavedFromATemplateIsListedWhenHomeComesBack() {
        // A controller is kept so Home can be stopped while the editor runs and brought back
        // afterwards.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val grid = home.binding.rvTemplates
        idleUntil { grid.findViewHolderForAdapterPosition(0)?.itemView?.hasOnClickListeners() == true }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Home goes to the background, as it would when the editor covers it.
        controller.pause().stop()

        // The editor is built from the very intent that Home started.
        val editor = Robolectric.buildActivity(MainActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The test waits until the draw view holds at least three stickers before it saves.
        idleUntil { editor.binder.drawView.stickerList.size >= 3 }
        editor.binder.btnAction.performClick()
        // The editor starting its next activity signals that the save has been done.
        idleUntil { shadowOf(editor).nextStartedActivity != null }

        // Home must reload its list on return for the new row to appear.
        controller.restart().resume()
        home.binding.bottomNavigation.selectedItemId = R.id.menu_my_templates
        idleUntil { home.binding.rvMyLogos.findViewHolderForAdapterPosition(0)?.itemView?.hasOnClickListeners() == true }
        // The adapter's list must match the database rows in the same order, and exactly one row
        // is laid out.
        assertEquals(db.logoTemplateDao.getAllTemplates().map { it.logoId }, home.myTemplateAdapter.differ.currentList.map { it.logoId })
        assertEquals(1, home.binding.rvMyLogos.childCount)
        assertTrue(home.binding.layoutEmpty.visibility != View.VISIBLE)
    }

    @Test
    fun aRowReboundToALogoWhoseThumbnailIsMissingKeepsNoOldTap() {
        // The "Lost" row stays in the database while its thumbnail file is deleted. Newest first
        // puts "Lost" at position 0 and "Kept" at position 1.
        save("Kept", true, 1); save("Lost", true, 2).delete()
        val home = myLogos()
        idleUntil { home.binding.rvMyLogos.findViewHolderForAdapterPosition(1)?.itemView?.hasOnClickListeners() == true }
        val kept = home.binding.rvMyLogos.findViewHolderForAdapterPosition(1)!!
        // Kept's holder is rebound to the "Lost" row. After the 200 ms idle, the tap wired for
        // Kept must be gone because Lost's thumbnail cannot load.
        home.myTemplateAdapter.onBindViewHolder(kept, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(kept.itemView.hasOnClickListeners())
    }

    @Test
    fun deleteSheetCancelsOrRemovesFileAndRow() {
        val oldThumb = save("Old", free = true, time = 1)
        save("New", free = true, time = 2)
        val home = myLogos()
        idleUntil { home.binding.rvMyLogos.findViewHolderForAdapterPosition(1) != null }

        // Position 1 holds "Old", the logo whose thumbnail is then checked for deletion.
        LogoItemBinding.bind(row(home, 1)).actionButton.performClick()
        val cancelSheet = ShadowDialog.getLatestDialog()
        cancelSheet.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(cancelSheet.isShowing)

        LogoItemBinding.bind(row(home, 1)).actionButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        // The delete finishes asynchronously, so the test waits for the adapter to drop to one
        // item.
        idleUntil { home.myTemplateAdapter.itemCount == 1 }
        assertFalse(oldThumb.exists())
        assertEquals(listOf("New"), db.logoTemplateDao.getAllTemplates().map { it.logoName })
    }

    @Test
    fun exportWritesEveryRowToLogoExportJson() {
        save("Old", free = true, time = 1)
        save("New", free = true, time = 2)
        val home = startHome()
        home.onOptionsItemSelected(RoboMenuItem(R.id.menu_export_json))
        val export = File(app().filesDir, "logo_export.json")
        // The file is written in the background, and the toast signals that it is complete. The
        // ids come out in the same newest-first order as the list.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Json Saved" }
        val ids = JsonParser.parseString(export.readText()).asJsonArray.map { it.asJsonObject["logoId"].asString }
        assertEquals(listOf("New", "Old"), ids)
    }
}
