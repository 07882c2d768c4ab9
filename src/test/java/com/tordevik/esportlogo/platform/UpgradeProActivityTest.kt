/*
 * Tests of UpgradeProActivity in its two modes, which the boolean extra "_param_restore_" selects.
 * In purchase mode the purchase button shows, and in restore mode the restore layout shows. open
 * builds the intent and runs the activity through setup. The view binding is read through the
 * static getBinding.
 */
package com.tordevik.esportlogo.platform

import android.content.Context
import android.content.Intent
import android.view.View
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.activity.UpgradeProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpgradeProActivityTest {

    private fun open(restore: Boolean): UpgradeProActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UpgradeProActivity::class.java).putExtra("_param_restore_", restore)
        return Robolectric.buildActivity(UpgradeProActivity::class.java, intent).setup().get()
    }

    @Test
    fun purchaseEndsUnpaidAndCloseFinishes() {
        val activity = open(false)
        val binding = UpgradeProActivity.getBinding(activity)
        assertEquals(View.VISIBLE, binding.buttonPurchase.visibility)
        assertEquals(View.INVISIBLE, binding.layoutRestore.visibility)
        // In this test environment, a purchase click leaves the button enabled and purchased
        // false, and writes no "pro_purchased" preference.
        binding.buttonPurchase.performClick()
        assertTrue(binding.buttonPurchase.isEnabled)
        assertFalse(activity.purchased)
        assertFalse(activity.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).contains("pro_purchased"))
        binding.imageViewClose.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun restoreModeShowsRestoreLayout() {
        val binding = UpgradeProActivity.getBinding(open(true))
        assertEquals(View.INVISIBLE, binding.buttonPurchase.visibility)
        assertEquals(View.VISIBLE, binding.layoutRestore.visibility)
        // In restore mode with nothing to restore, the restore_nothing text is shown.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.restore_nothing), binding.textViewRestore.text.toString())
    }
}
