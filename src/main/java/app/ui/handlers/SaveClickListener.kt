/*
 * Handles the save click for type 0 only. With no logo template, it finishes MainActivity with its
 * transition. Otherwise it shows the hint layout and, 1.5 s later, dispatches ActivityAction type
 * 1.
 */
package app.ui.handlers

import android.os.Handler
import android.os.Looper
import android.view.View
import app.util.DispatchRunnable
import com.tordevik.esportlogo.activity.MainActivity

class SaveClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as MainActivity
                val action = ActivityAction(activity, 1)
                if (activity.logoTemplate == null) {
                    activity.supportFinishAfterTransition()
                } else if (activity.binder.hintLayout.visibility != View.VISIBLE) {
                    activity.binder.hintLayout.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(1, activity, action), 1500L)
                }
            }
        }
    }
}
