package app.ui.handlers

import com.tordevik.esportlogo.activity.MainActivity

/** Run by the save task once the logo is stored: kind 1 goes on to export the picture. */
class ActivityAction(private val target: Any, private val kind: Int) {
    operator fun invoke() {
        when (kind) {
            1 -> (target as MainActivity).saveCurrentImage()
        }
    }
}
