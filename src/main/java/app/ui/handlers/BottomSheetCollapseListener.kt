/*
 * Collapses the activity's bottomColor bottom sheet whenever the view it is attached to is
 * clicked.
 */
package app.ui.handlers

import android.view.View
import com.tordevik.esportlogo.activity.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetCollapseListener(
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.bottomColor.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
