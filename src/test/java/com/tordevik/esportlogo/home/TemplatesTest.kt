package com.tordevik.esportlogo.home

import app.editor.tools.LogoTemplateAdapter
import app.spec.TemplateData
import com.google.gson.Gson
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.MainActivity
import com.tordevik.esportlogo.support.database.LogoDatabase
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplatesTest {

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

    @Test
    fun gridListsEveryTemplateNamedWithTheTeamAndChipsFilterIt() {
        val home = startHome()
        val adapter = home.logoTemplateAdapter
        idleUntil { adapter.itemCount == shipped.size && home.binding.rvCategories.childCount > 1 }
        assertEquals(shipped.map { it.mascotImageName }, adapter.items.map { it.mascotImageName })
        assertTrue(adapter.items.all { it.logoName == "Wolves" })

        home.binding.rvCategories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val group = (home.binding.rvCategories.adapter as app.editor.tools.CategoryAdapter).items[1]
        assertEquals(group.items!!.map { it.image }, adapter.items.map { it.mascotImageName })

        home.binding.rvCategories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(home.getString(R.string.category_all), (home.binding.rvCategories.adapter as app.editor.tools.CategoryAdapter).items[0].category)
        assertEquals(shipped.size, adapter.items.size)
    }

    @Test
    fun freeTemplateOpensTheEditorAndAPaidOneTheOffer() {
        val home = startHome()
        val grid = home.binding.rvTemplates
        val free = shipped.indexOfFirst { it.isFree }
        val paid = shipped.indexOfFirst { !it.isFree }
        // A row's tap is wired once its thumbnail has been rendered and loaded.
        idleUntil {
            listOf(free, paid).all { grid.findViewHolderForAdapterPosition(it)?.itemView?.hasOnClickListeners() == true }
        }
        grid.findViewHolderForAdapterPosition(free)!!.itemView.performClick()
        val editor = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, editor.component!!.className)
        assertTrue(editor.getBooleanExtra("_param_logo_template_server_", false))
        assertEquals(shipped[free].mascotImageName, editor.getParcelableExtra<TemplateData>("_param_logo_")!!.mascotImageName)

        grid.findViewHolderForAdapterPosition(paid)!!.itemView.performClick()
        assertEquals(StartLikeProActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun adRowsLoseNoTemplate() {
        val home = startHome()
        val showAds = home.getString(R.string.pref_show_ads)
        PremiumHelper.getInstance().preferences.putBoolean(showAds, true)
        val adapter = try { LogoTemplateAdapter(home, home) } finally { PremiumHelper.getInstance().preferences.putBoolean(showAds, false) }
        adapter.submitItems(List(20) { i -> TemplateData().apply { mascotImageName = "m$i.png" } })
        val shown = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }
        assertEquals(listOf(9, 18), (0 until adapter.itemCount).filter { adapter.getItemViewType(it) != 0 })
        assertEquals((0 until 20).toList(), shown.map { adapter.templateIndex(it) })
        assertEquals(shown, (0 until 20).map { adapter.adapterPosition(it) })
    }
}
