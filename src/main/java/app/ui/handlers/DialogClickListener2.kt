package app.ui.handlers

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.tordevik.esportlogo.activity.PreviewActivity
import com.zipoapps.premiumhelper.d_2
import rate.RateConfig
import rate.RateDialog

/**
 * The listener argument is the click target. Type 0 uses it as a Dialog, 1 as a PreviewActivity,
 * and any other type as a RateDialog.
 */
class DialogClickListener2(
    private val listener: View.OnCreateContextMenuListener,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (listener as Dialog).dismiss()
            }
            1 -> {
                val activity = listener as PreviewActivity
                activity.shareImageOnMore()
            }
            else -> {
                val dialog = listener as RateDialog
                val viewModel = dialog.viewModel()
                val config = viewModel.config
                config.register(RateConfig.Listener(0))
                val helper = d_2.a_2.a()
                val analytics = helper.d
                analytics.track("positive")
                val source = viewModel.currentSource()
                viewModel.track(source, "rate")
                val eventTracker = d_2.a_2.a().m
                val bundleArray = emptyArray<Bundle>()
                eventTracker.logEvent("Rate_us_positive", bundleArray)
                d_2.a_2.a().m.logOnce("First_rate_review_done")
                // The rated flag is set before dismissing.
                viewModel.rated = true
                // This form dismisses even after state has been saved, where a plain dismiss would
                // throw.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
