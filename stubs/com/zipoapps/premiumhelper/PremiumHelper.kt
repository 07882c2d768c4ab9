// Stand-in for the ads-and-billing SDK com.zipoapps.premiumhelper (PremiumHelper), which is not served.
// Only files left out of the build name it otherwise (app.helper.core.*, app.ads.*).
// Premium is false unless a test sets it; offers sell nothing; no ad loads.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.zipoapps.premiumhelper.configuration.RemoteConfig
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

class PremiumHelper(val application: Application, val configuration: PremiumHelperConfiguration) {

    companion object {
        @JvmField
        @Volatile
        var instance: PremiumHelper? = null

        @JvmStatic
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper is not initialized: the Application creates it")

        @JvmStatic
        fun start(helper: PremiumHelper) {
            helper.started = true
        }
    }

    var started = false
        private set

    private var premium = false

    /** Set when a happy moment starts. */
    val happyMomentStarted = java.util.concurrent.atomic.AtomicBoolean(false)

    val user = User()
    val offers = Offers()
    val preferences = Preferences()
    val analytics = Analytics()
    val contactSupport = ContactSupport()

    fun hasActivePurchase(): Boolean = premium

    /** Tests only: the SDK's purchase state. Reset it after the test, the instance lives for the process. */
    fun setPremiumForTest(value: Boolean) {
        premium = value
    }

    fun showPremiumOffering(activity: Activity, source: String) = offers.show(activity, source)

    /** The SDK would skip its app-open ad when the app comes back from the share sheet; no ads here. */
    fun ignoreNextAppStart() {}

    fun showRateDialog(fragmentManager: FragmentManager) {
        RateDialog().show(fragmentManager, "RATE_DIALOG")
    }

    /** The SDK's happy moment after a finished task: the rate dialog (the interstitial it may show instead never loads). */
    fun showHappyMoment(activity: androidx.appcompat.app.AppCompatActivity) {
        if (!activity.isFinishing && !preferences.getBoolean(RateDialog.PREF_RATED, false)) {
            showRateDialog(activity.supportFragmentManager)
        }
    }

    fun showOtherApps(context: Context) {
        openUrl(context, "market://search?q=pub:" + configuration.get(RemoteConfig.MORE_APPS_PUBLISHER)
            .ifEmpty { context.applicationInfo.loadLabel(context.packageManager).toString() })
    }

    fun openPrivacyPolicy(context: Context) = openUrl(context, configuration.get(RemoteConfig.PRIVACY_URL))

    fun openTermsConditions(context: Context) = openUrl(context, configuration.get(RemoteConfig.TERMS_URL))

    /** The SDK asks for ad consent only where the law wants it; the stand-in has no region, so tests set it. */
    var consentRequired = false

    fun isConsentRequired(): Boolean = consentRequired

    fun showConsentForm(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage("Allow personalised ads?")
            .setPositiveButton(android.R.string.ok) { _, _ -> preferences.putBoolean("consent_given", true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> preferences.putBoolean("consent_given", false) }
            .show()
    }

    private fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    inner class User {
        val isPremium: Boolean
            get() = hasActivePurchase()
    }

    /** The paywall: the StartLikePro screen, which sells nothing here. */
    inner class Offers {
        fun show(activity: Activity, source: String) {
            activity.startActivity(Intent(activity, StartLikeProActivity::class.java).putExtra(StartLikeProActivity.EXTRA_SOURCE, source))
        }
    }

    inner class Preferences {
        private val prefs get() = application.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)

        fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

        fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }

    /** Analytics go nowhere. */
    inner class Analytics {
        fun logEvent(name: String, params: Bundle) {}
    }

    inner class ContactSupport {
        val configuration: PremiumHelperConfiguration
            get() = this@PremiumHelper.configuration

        /** A mailto intent to the support address, the VIP one for a premium user when there is one. */
        fun sendEmail(activity: Activity, email: String, vipEmail: String?) {
            val to = if (hasActivePurchase() && !vipEmail.isNullOrEmpty()) vipEmail else email
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.applicationInfo.loadLabel(activity.packageManager).toString())
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
