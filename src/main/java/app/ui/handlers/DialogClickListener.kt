/*
 * Handles two kinds of click by type: 0 dismisses the target Dialog, and any other value forces a
 * config source on the PremiumHelper configuration and confirms it with a toast, which requires
 * target to be a PhSecretSettingsActivity.
 */
package app.ui.handlers

import android.app.Dialog
import android.view.View
import android.widget.Toast
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.settings.secret.PhSecretSettingsActivity

class DialogClickListener(
    val target : Any,
    val type : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val receiver = target
        when (type) {
            0 -> (receiver as Dialog).dismiss()
            else -> {
                val premiumHelper = PremiumHelper.getInstance()
                val configSourceTOTO = R9.e_2.c_2.b
                val configuration = premiumHelper.i
                // The source is set in memory, then handed with the key forcedConfigSource to
                // configuration.d.
                configuration.j = configSourceTOTO
                configuration.d.o("forcedConfigSource", configSourceTOTO.a)
                Toast.makeText(receiver as PhSecretSettingsActivity, "Forcing TOTO config source as default.", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
