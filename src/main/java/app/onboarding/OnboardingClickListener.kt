/*
 * Completes onboarding on a click on the start-like-pro screen: it reads the offer text from a
 * child view, sets completion flags in two preference stores, and logs a completion event with the
 * main SKU and whether an offer was shown. It then opens the home screen and finishes the current
 * activity.
 */
package app.onboarding

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.os.bundleOf

import app.ui.pro.onboarding.findContentChild
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.RemoteConfig
import com.tordevik.esportlogo.activity.HomeActivity
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

class OnboardingClickListener(
    private val activity: StartLikeProActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Index 6 is the seventh child of the content view's first child; the cast fails if that
        // view is not a MaterialTextView.
        val discountView = activity.findContentChild<MaterialTextView>(6)
        val discountText = discountView.text.toString()
        val preferences = activity.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)
        preferences
            .edit()
            .apply {
                putBoolean("is_onboarding_complete", true)
                apply()
            }
        // Blank text, or the literal text "null", counts as no offer loaded.
        val offerLoaded = discountText.isNotBlank() && discountText != "null"
        PremiumHelper.getInstance().analytics.logEvent("Onboarding_complete", bundleOf(
            "sku" to PremiumHelper.getInstance().configuration.get(RemoteConfig.MAIN_SKU),
            "offer_loaded" to offerLoaded
        ))
        PremiumHelper.getInstance().preferences.putBoolean("intro_complete", true)
        activity.startActivity(
            Intent(
                activity,
                HomeActivity::class.java
            )
        )
        activity.finish()
    }
}
