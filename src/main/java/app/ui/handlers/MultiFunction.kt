package app.ui.handlers

import android.view.View
import app.spec.TemplateData
import com.tordevik.esportlogo.activity.HomeActivity

/**
 * Function adapter dispatched on type: 0 fills My Logos (the merged library types 1 and up are
 * left out).
 */
class MultiFunction(
    val target: Any,
    val type: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val activity = target as HomeActivity
                val list = value as List<TemplateData>?
                if (list != null) {
                    try {
                        // The adapter's backing list is replaced in place when the differ commits
                        // the list. Any exception is printed and swallowed, so the observer keeps working.
                        with (activity.myTemplateAdapter) { differ.submitList(list) { logos.clear(); logos.addAll(list) } }
                        activity.binding.rvMyLogos.post(MultiRunnable(activity, 0))
                        if (activity.binding.rvMyLogos.visibility == View.VISIBLE) {
                            // The empty view changes only while the list is visible (0 is
                            // View.VISIBLE). An empty list shows it; otherwise it becomes
                            // INVISIBLE (4) and keeps its layout space.
                            activity.binding.layoutEmpty.setVisibility(if (list.isEmpty()) View.VISIBLE else View.INVISIBLE)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }
        }
        return null
    }
}
