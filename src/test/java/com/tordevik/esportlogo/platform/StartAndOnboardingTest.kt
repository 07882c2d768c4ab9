/*
 * Tests of application start-up and of the onboarding screen. The application initialises
 * ImageLoader with RGB_565 decoding and starts PremiumHelper with no active purchase.
 * StartLikeProActivity rearranges its layout according to the remote value "upgrade_style".
 * onboarding sets that value before the activity is built, and clearRemoteValue resets it after
 * each test. The layout's children are addressed by index, so changing their order in the layout
 * breaks these tests.
 */
package com.tordevik.esportlogo.platform

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.nostra13.universalimageloader.core.ImageLoader
import com.tordevik.esportlogo.ApplicationClass
import com.tordevik.esportlogo.activity.HomeActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.RemoteConfigProvider
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartAndOnboardingTest {

    @After
    fun clearRemoteValue() = RemoteConfigProvider.setForTest("upgrade_style", null)

    @Test
    fun applicationConfiguresImageLoaderAndPremiumStandIn() {
        assertTrue(RuntimeEnvironment.getApplication() is ApplicationClass)
        assertTrue(ImageLoader.getInstance().isInited)
        assertEquals(Bitmap.Config.RGB_565, ApplicationClass.displayOptions!!.decodingOptions.inPreferredConfig)
        assertTrue(PremiumHelper.getInstance().started)
        assertFalse(PremiumHelper.getInstance().hasActivePurchase())
    }

    private fun onboarding(style: String?): Pair<StartLikeProActivity, ViewGroup> {
        RemoteConfigProvider.setForTest("upgrade_style", style)
        val activity = Robolectric.buildActivity(StartLikeProActivity::class.java).setup().get()
        // The returned group is the root of the inflated layout, the first child of the content
        // view.
        return activity to activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    }

    /**
     * This returns the id of the view that this view's bottom is constrained to.
     */
    private fun bottomToTop(view: View) = (view.layoutParams as ConstraintLayout.LayoutParams).bottomToTop

    @Test
    fun defaultStyleLeavesLayoutAsInflated() {
        val (_, root) = onboarding(null)
        // With no style, child 0 stays gone and child 4 stays visible, just as inflated.
        assertEquals(View.GONE, root.getChildAt(0).visibility)
        assertEquals(View.VISIBLE, root.getChildAt(4).visibility)
    }

    @Test
    fun priceTopShowsCloseAndMovesButtonAboveTerms() {
        val (_, root) = onboarding("dismissX-priceTop")
        assertEquals(View.VISIBLE, root.getChildAt(0).visibility)
        assertEquals(View.GONE, root.getChildAt(4).visibility)
        // With priceTop, child 6's bottom is tied to child 3 and child 5's bottom to child 6,
        // which moves 6 above 5.
        assertEquals(root.getChildAt(3).id, bottomToTop(root.getChildAt(6)))
        assertEquals(root.getChildAt(6).id, bottomToTop(root.getChildAt(5)))
    }

    @Test
    fun priceBottomShowsCloseAndKeepsConstraints() {
        val (_, root) = onboarding("dismissX-priceBottom")
        assertEquals(View.VISIBLE, root.getChildAt(0).visibility)
        assertEquals(View.GONE, root.getChildAt(4).visibility)
        // With priceBottom, child 6 stays tied above child 4 even though child 4 is hidden.
        assertEquals(root.getChildAt(4).id, bottomToTop(root.getChildAt(6)))
    }

    @Test
    fun closeRecordsOnboardingAndOpensHome() {
        val (activity, root) = onboarding("dismissX-priceBottom")
        // Child 0 acts as the close control. Clicking it opens Home, finishes onboarding and sets
        // the completion flag in "premium_helper_data".
        root.getChildAt(0).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(activity.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE).getBoolean("is_onboarding_complete", false))
    }
}
