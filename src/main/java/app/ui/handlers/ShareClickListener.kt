/*
 * Dispatches clicks by type. Type 0 shows a Material confirmation dialog: its positive button goes
 * to ResetCanvasClickListener and its negative button to DismissDialogListener. Type 1 shares the
 * preview image through PreviewActivity.shareImageOnFacebook, and any other type is ignored.
 */
package app.ui.handlers

import android.view.View
import com.tordevik.esportlogo.activity.MainActivity
import com.tordevik.esportlogo.activity.PreviewActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ShareClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The target must be the activity that matches the type, or the cast throws
        // ClassCastException.
        when (type) {
            0 -> {
                val activity = target as MainActivity
                val builder = MaterialAlertDialogBuilder(activity)
                val resetListener = ResetCanvasClickListener(activity)
                val dismissListener = DismissDialogListener(0)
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
            // Types 2 and up were the premium SDK's rate dialog and log screen, merged into this class.
        }
    }
}
