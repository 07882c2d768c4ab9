package app.ui.handlers

import android.app.Dialog
import android.view.View
import com.tordevik.esportlogo.activity.PreviewActivity

/**
 * The listener argument is the click target. Type 0 uses it as a Dialog, 1 as a PreviewActivity.
 * (The SDK's rate-dialog branch, any other type, is left out.)
 */
class DismissOrShareClickListener(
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
        }
    }
}
