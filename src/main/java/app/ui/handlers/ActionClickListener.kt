/*
 * Routes a view click to one of several handlers chosen by the integer type fixed at construction.
 * Each branch casts target to the receiver it expects, so a mismatched target fails with
 * ClassCastException only when the click arrives. Type 3 serves the premium secret settings screen
 * and behaves differently depending on debug mode.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import android.widget.Toast
import com.applovin.impl.e1_2
import com.tordevik.esportlogo.activity.HomeActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import yads.bc1
import yads.q90

class ActionClickListener(
    val target : Any,
    val type : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val receiver = target
        when (type) {
            0 -> {
                (receiver as HomeActivity).showLogoNameDialog()
            }
            1 -> {
                e1_2.g(receiver as e1_2, view)
            }
            2 -> {
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a(
                    receiver as com.applovin.impl.mediation.debugger.ui.testmode.a_2,
                    view
                )
            }
            3 -> {
                val configuration = PremiumHelper.getInstance().i
                val debugMode = configuration.b.isDebugMode()
                val context: Context = receiver as PhSecretSettingsActivity
                if (!debugMode) {
                    Toast.makeText(context, context.getString(2131951854), Toast.LENGTH_LONG).show()
                    PremiumHelper.getInstance().H.g(context, "PhSecretActivity")
                } else {
                    // The stored value is read before 0 is written to the same key, so the
                    // coroutine gets the earlier value.
                    val startSessionKey = N9.f_2.P
                    val startSession = configuration.g(startSessionKey)
                    configuration.n(startSessionKey, 0)
                    val offerSkuKey = N9.f_2.N
                    // The !! throws NullPointerException if no value comes back for this key.
                    val offerSku = configuration.g(offerSkuKey)!!
                    // The local offerSku keeps the value read before these writes, so the
                    // coroutine still receives that value.
                    if (offerSku.isEmpty()) {
                        configuration.n(offerSkuKey, "test_premium_v1_trial_7d_yearly")
                        configuration.n(N9.f_2.O, "test_premium_v1_trial_7d")
                    }
                    PremiumHelper.getInstance().H.g(context, "PhSecretActivity")

                    // Launched on GlobalScope with Dispatchers.IO, so the block runs off the main
                    // thread and is not cancelled with the activity or this click.
                    @Suppress("UNCHECKED_CAST")
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = oa.h_2(configuration, startSession, offerSku, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            else -> {
                q90.a(receiver as bc1, view)
            }
        }
    }
}
