package app.actions

import com.tordevik.esportlogo.activity.MainActivity

/**
 * A dialog button's deferred action (DismissThenRunListener runs it after dismissing). Type 1 is the
 * editor's discard: it leaves the editor.
 */
class DialogAction(private val activity: MainActivity, private val type: Int) {
    fun invoke() {
        when (type) {
            1 -> activity.navigateToHome()
        }
    }
}
