package app.ui.handlers

import android.view.KeyEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One click listener shared by several screens. The type picks the branch: 0 dismisses a sheet
 * (the merged SDK types 1 and up are left out).
 */
class MultiClickListener(
    val target: KeyEvent.Callback,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as BottomSheetDialog).dismiss()
            }
        }
    }
}
