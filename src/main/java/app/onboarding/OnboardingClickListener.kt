package app.onboarding

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.os.bundleOf

import app.helper.core.AdManager
import app.helper.core.config.Configuration
import app.helper.core.premiumConfiguration
import com.tordevik.esportlogo.activity.HomeActivity
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

class OnboardingClickListener(
    private val activity: StartLikeProActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Takes the seventh child of the first content view, so this depends on that layout order.
        val discountTV = findContentChild<MaterialTextView>(activity, 6)
        val discountText = discountTV.text.toString()
        val helper = activity.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)
        helper
            .edit()
            .apply {
                putBoolean("is_onboarding_complete", true)
                apply()
            }
        // Offer counts as loaded only when the discount text is non-blank and not the literal
        // string "null".
        val assetsLoaded = discountText.isNotBlank() && discountText != "null"
        AdManager.instance.analytics.logEvent("Onboarding_complete", bundleOf(
            "sku" to premiumConfiguration().get(Configuration.MAIN_SKU),
            "offer_loaded" to assetsLoaded
        ))
        AdManager.instance.preferences.putBoolean("intro_complete", true)
        activity.startActivity(
            Intent(
                activity,
                HomeActivity::class.java
            )
        )
        // Finishing drops onboarding from the back stack, so Back from home does not return here.
        activity.finish()
    }
}
