/*
 * Tests of the home template grid, which the raw resource logo_list feeds. They check that every
 * template is listed under the team's name, that category chips filter the grid, that loads
 * stopped in the background start again, that free and paid templates route differently, that ad
 * rows leave the template index mapping intact, and how a row rebound to a missing thumbnail
 * behaves. shipped parses the same raw JSON with Gson, and each test compares against it. setUp
 * stores "Wolves" and installs a fresh in-memory database, and tearDown closes it and clears the
 * field.
 */
package com.tordevik.esportlogo.home

import android.graphics.Bitmap
import android.os.Looper
import app.editor.tools.LogoTemplateAdapter
import app.spec.TemplateData
import com.google.gson.Gson
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.HomeActivity
import com.tordevik.esportlogo.activity.MainActivity
import com.tordevik.esportlogo.support.database.LogoDatabase
import com.zipoapps.premiumhelper.PremiumHelper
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
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TemplatesTest {

    /**
     * The list is parsed lazily on first use, once the Robolectric application exists, and at most
     * once for each test instance.
     */
    private val shipped: List<TemplateData> by lazy {
        Gson().fromJson(app().resources.openRawResource(R.raw.logo_list).reader().readText(), Array<TemplateData>::class.java).toList()
    }

    @Before
    fun setUp() {
        inMemoryDatabase()
        storeName("Wolves")
    }

    @After
    fun tearDown() {
        LogoDatabase.instance?.close()
        LogoDatabase.instance = null
    }

    /** Taps a chip, then lets frames come as on a device until the differ's thread has answered with [shown], and a few more. */
    private fun tapChip(home: HomeActivity, position: Int, shown: List<String?>) {
        home.binding.rvCategories.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The differ applies new lists on a background thread, so the test polls until the current
        // list equals shown. The extra 100 ms lets the grid lay out the result.
        idleUntil { home.logoTemplateAdapter.differ.currentList.map { it.mascotImageName } == shown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun gridListsEveryTemplateNamedWithTheTeamAndChipsFilterIt() {
        val home = startHome()
        val adapter = home.logoTemplateAdapter
        // More than two chip children ensures that chip 2 is laid out before tapChip looks up its
        // holder.
        idleUntil { adapter.itemCount == shipped.size && home.binding.rvCategories.childCount > 2 }
        assertEquals(shipped.map { it.mascotImageName }, adapter.items.map { it.mascotImageName })
        assertTrue(adapter.items.all { it.logoName == "Wolves" })

        val chips = home.binding.rvCategories.adapter as app.editor.tools.CategoryAdapter
        assertEquals(home.getString(R.string.category_all), chips.items[0].category)
        // After chip 2 is tapped, the grid must show exactly that category's images, in the
        // category's order.
        tapChip(home, 2, chips.items[2].items!!.map { it.image })
        assertEquals(chips.items[2].items!!.map { it.image }, adapter.differ.currentList.map { it.mascotImageName })
        // Chip 0 is the "all" category, and it brings back the full shipped list.
        tapChip(home, 0, shipped.map { it.mascotImageName })
        assertEquals(shipped.map { it.mascotImageName }, adapter.differ.currentList.map { it.mascotImageName })
        val grid = home.binding.rvTemplates
        // The grid lays out one visible row for each shipped template, with none missing and none
        // extra.
        assertEquals(shipped.size, grid.childCount)
        assertTrue(shipped.indices.all { grid.findViewHolderForAdapterPosition(it)!!.itemView.isShown })
    }

    @Test
    fun loadsStoppedInTheBackgroundStartAgainWhenHomeComesBack() {
        // setup() would run the looper and let the loads finish: Home is stopped while they still run.
        val home = Robolectric.buildActivity(HomeActivity::class.java).create().start().resume().pause().stop().start().resume().get()
        // idleUntil fails the test if the grid and the chips never fill after the activity comes
        // back.
        idleUntil { home.logoTemplateAdapter.itemCount == shipped.size && home.binding.rvCategories.adapter!!.itemCount > 1 }
    }

    @Test
    fun freeTemplateOpensTheEditorAndAPaidOneTheOffer() {
        val home = startHome()
        val grid = home.binding.rvTemplates
        // indexOfFirst gives -1 when there is no match, so this test needs at least one free and
        // one paid template in the raw data.
        val free = shipped.indexOfFirst { it.isFree }
        val paid = shipped.indexOfFirst { !it.isFree }
        // A row's tap is wired once its thumbnail has been rendered and loaded.
        idleUntil {
            listOf(free, paid).all { grid.findViewHolderForAdapterPosition(it)?.itemView?.hasOnClickListeners() == true }
        }
        grid.findViewHolderForAdapterPosition(free)!!.itemView.performClick()
        val editor = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, editor.component!!.className)
        // The default passed is false, so the extra must be set to true for a template opened from
        // the grid.
        assertTrue(editor.getBooleanExtra("_param_logo_template_server_", false))
        // The tapped template travels to the editor as a parcelable extra.
        assertEquals(shipped[free].mascotImageName, editor.getParcelableExtra<TemplateData>("_param_logo_")!!.mascotImageName)

        grid.findViewHolderForAdapterPosition(paid)!!.itemView.performClick()
        assertEquals(StartLikeProActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun adRowsLoseNoTemplate() {
        val home = startHome()
        val showAds = home.getString(R.string.pref_show_ads)
        // The ads preference is on only while the adapter is constructed. finally turns it off
        // again even if the constructor throws.
        PremiumHelper.getInstance().preferences.putBoolean(showAds, true)
        val adapter = try { LogoTemplateAdapter(home, home) } finally { PremiumHelper.getInstance().preferences.putBoolean(showAds, false) }
        adapter.submitItems(List(20) { i -> TemplateData().apply { mascotImageName = "m$i.png" } })
        val shown = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }
        // With 20 templates, itemCount is 22, and only positions 9 and 18 are non-template rows.
        assertEquals(listOf(9, 18), (0 until adapter.itemCount).filter { adapter.getItemViewType(it) != 0 })
        // templateIndex skips ad rows. Positions 0 to 8 map to templates 0 to 8, position 10 maps
        // to 9, and position 19 maps to 17.
        assertEquals((0 until 20).toList(), shown.map { adapter.templateIndex(it) })
        // adapterPosition is the inverse mapping: template 9 maps back to position 10, and
        // template 17 maps back to 19.
        assertEquals(shown, (0 until 20).map { adapter.adapterPosition(it) })
    }

    @Test
    fun aRowReboundToATemplateWhoseThumbnailIsMissingKeepsNoOldTap() {
        val home = startHome()
        val shown = File(home.cacheDir, "shown.png")
        shown.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val adapter = LogoTemplateAdapter(home, home)
        // One thumbnail path points at a real 4x4 PNG and the other at a file that does not exist.
        // Both templates are free.
        adapter.submitItems(listOf(shown, File(home.cacheDir, "missing.png")).map { TemplateData().apply { isFree = true; thumbImageName = it.path } })
        // The holder is created directly and bound by hand, without being attached through the
        // grid's adapter.
        val row = adapter.onCreateViewHolder(home.binding.rvTemplates, 0)
        adapter.onBindViewHolder(row, 0)
        idleUntil { row.itemView.hasOnClickListeners() }
        // Rebinding to the missing thumbnail must drop the tap wired by the earlier bind.
        adapter.onBindViewHolder(row, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(row.itemView.hasOnClickListeners())
    }
}
