package app.ui.handlers

import android.view.View
import com.tordevik.esportlogo.activity.MainActivity
import com.tordevik.esportlogo.activity.PreviewActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.update
import logs.LogsFragment
import rate.RateDialog

class ShareClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Resetting the canvas needs confirmation. The negative button only dismisses.
            0 -> {
                val activity = target as MainActivity
                val builder = MaterialAlertDialogBuilder(activity)
                val resetListener = ResetCanvasClickListener(activity)
                val dismissListener = DismissDialogListener(0)
                // The same string resource serves as the title and the positive button.
                builder.setTitle(2131952068)
                    .setMessage(2131952069)
                    .setNegativeButton(2131951749, dismissListener)
                    .setPositiveButton(2131952068, resetListener)
                    .create()
                    .show()
            }
            1 -> {
                val activity = target as PreviewActivity
                activity.shareImageOnFacebook()
            }
            2 -> {
                val dialog = target as RateDialog
                val state = dialog.viewModel().state
                state.update { it.copy(true, true, true, true, false, true, true) }
            }
            else -> {
                val fragment = target as LogsFragment
                val binding = fragment.binding
                // While a log is open, this closes the viewer and blanks the web view instead of
                // leaving the screen.
                if (binding.logsOpenLayout.visibility == View.VISIBLE) {
                    binding.logsOpenLayout.visibility = View.GONE
                    binding.ivShareLog.visibility = View.GONE
                    binding.logsWebView.clearHistory()
                    binding.logsWebView.loadUrl("about:blank")
                } else {
                    val activity = fragment.activity
                    // A detached fragment has no activity, and then nothing happens.
                    if (activity != null) {
                        val dispatcher = activity.onBackPressedDispatcher
                        dispatcher?.onBackPressed()
                    }
                }
            }
        }
    }
}
