/*
 * Tests of the settings list: which rows SettingsAdapter builds for premium and consent state, and
 * which intent each tapped row starts. PremiumHelper is a shared singleton, so reset restores
 * non-premium and no-consent after every test. The activity is built lazily on first use. click
 * binds one row in a throwaway RecyclerView, clicks it, and returns the intent it started.
 */
package com.tordevik.esportlogo.platform

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.color.SettingsItem
import app.editor.tools.SettingsAdapter
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.HomeActivity
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun reset() {
        PremiumHelper.getInstance().setPremiumForTest(false)
        PremiumHelper.getInstance().consentRequired = false
    }

    private val activity by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    private fun click(adapter: SettingsAdapter, section: SettingsItem): Intent {
        // The row is found by its section, so the lookup does not depend on its position in the
        // list.
        val position = adapter.items.indexOfFirst { it.section == section }
        // The view type is taken from the position, so the holder gets the layout matching that
        // row.
        val holder = adapter.onCreateViewHolder(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        holder.itemView.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun rowsFollowPremiumAndConsent() {
        // A user without premium sees the purchase row first.
        assertEquals(SettingsItem.PURCHASE_PRO, SettingsAdapter(activity).items[0].section)
        PremiumHelper.getInstance().setPremiumForTest(true)
        PremiumHelper.getInstance().consentRequired = true
        val items = SettingsAdapter(activity).items
        // Premium removes the purchase row, required consent adds the consent row, and the
        // remaining rows keep this order.
        assertEquals(listOf(SettingsItem.FEEDBACK, SettingsItem.RATE, SettingsItem.RECOMMENDED, SettingsItem.CONSENT,
            SettingsItem.PRIVACY, SettingsItem.TERMS), items.map { it.section })
        // With premium, the first row's title becomes the priority-support string.
        assertEquals(R.string.priority_support, items[0].title)
    }

    @Test
    fun privacyAndSupportRowsStartTheirIntents() {
        val adapter = SettingsAdapter(activity)
        val privacy = click(adapter, SettingsItem.PRIVACY)
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(Uri.parse(activity.getString(R.string.privacy_link)), privacy.data)
        val support = click(adapter, SettingsItem.FEEDBACK)
        assertEquals(Intent.ACTION_SENDTO, support.action)
        assertEquals("mailto", support.data!!.scheme)
        // The purchase row opens StartLikeProActivity, matched here by the end of the class name.
        assertTrue(click(adapter, SettingsItem.PURCHASE_PRO).component!!.className.endsWith("StartLikeProActivity"))
    }
}
