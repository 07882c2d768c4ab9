/*
 * Runs the action for a tapped settings row. It reads the entry at its stored position from the
 * adapter's items at tap time. It then maps the entry's section to one PremiumHelper call: premium
 * offering, other apps, rate dialog, support email, privacy policy, terms or consent form. HEADER
 * and any other section do nothing.
 */
package app.editor.tools

import android.view.View
import app.color.SettingsItem
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.RemoteConfig

class SettingsItemClickListener(private val adapter: SettingsAdapter, private val position: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        val context = adapter.activity
        // Because the lookup happens at tap time, a rebuilt items list gives whatever entry now
        // sits at this position.
        val entry = adapter.items[position]
        when (entry.section) {

            SettingsItem.HEADER -> {}

            // "Settings" is the source passed with the offering, as the logo tap passes "home".
            SettingsItem.PURCHASE_PRO -> PremiumHelper.getInstance().showPremiumOffering(context, "Settings")

            SettingsItem.RECOMMENDED -> PremiumHelper.getInstance().showOtherApps(context)

            // The rate dialog takes the activity's support FragmentManager, not the activity
            // itself.
            SettingsItem.RATE -> PremiumHelper.getInstance().showRateDialog(context.supportFragmentManager)

            SettingsItem.FEEDBACK -> {
                // Both values come from the same configuration and are passed on to sendEmail.
                val contactSupport = PremiumHelper.getInstance().contactSupport
                contactSupport.sendEmail(context,
                        contactSupport.configuration.get(RemoteConfig.SUPPORT_EMAIL) as String, contactSupport.configuration.get(RemoteConfig.SUPPORT_EMAIL_VIP)
                )
            }

            SettingsItem.PRIVACY -> PremiumHelper.getInstance()
                    .openPrivacyPolicy(context)

            SettingsItem.TERMS -> PremiumHelper.getInstance().openTermsConditions(context)

            SettingsItem.CONSENT -> PremiumHelper.getInstance().showConsentForm(
                    context
            )

            else -> {}
        }
    }


}
