package app.ui.handlers

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import com.zipoapps.premiumhelper.ui.settings.secret.d_2
import com.zipoapps.premiumhelper.ui.settings.secret.g_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One click listener shared by several screens. The type picks the branch, and target must be the
 * class that branch casts to, or a ClassCastException is thrown.
 */
class MultiClickListener(
    val target: KeyEvent.Callback,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val callback = target
        when (type) {
            0 -> {
                (callback as BottomSheetDialog).dismiss()
            }
            1 -> {
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d(
                    callback as com.applovin.impl.mediation.debugger.ui.testmode.a_2,
                    view
                )
            }
            2 -> {
                val activity = callback as PhSecretSettingsActivity
                val viewModel = activity.c_4.value as d_2
                // The checked toggle decides the config source: that single button id means
                // Firebase, and any other selection means Toto.
                val source = if (activity.d.h.checkedButtonId == 2131361991) d_2.a_2.Firebase else d_2.a_2.Toto
                when (source) {
                    d_2.a_2.Toto -> {
                        @Suppress("UNCHECKED_CAST")
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = g_2(viewModel, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    d_2.a_2.Firebase -> {
                        // The state is updated to Firebase before the remote config task starts,
                        // and its completion is handled by onComplete.
                        viewModel.b.update { d_2.b_2.b_3(d_2.a_2.Firebase) }
                        val premiumHelper = PremiumHelper.getInstance()
                        val onComplete = A.C0_2(viewModel, 3)
                        val configuration = premiumHelper.i
                        val remoteConfig = configuration.a.a
                        remoteConfig.a().addOnCompleteListener(B6.a_2(onComplete, 2))
                    }
                }
            }
            else -> {
                val holder = callback as qa.h_2
                // This guard stops a repeated click from running c() again when ADS is already
                // selected.
                if (holder.k != qa.l_2.ADS) {
                    holder.k = qa.l_2.ADS
                    holder.c()
                }
            }
        }
    }
}
