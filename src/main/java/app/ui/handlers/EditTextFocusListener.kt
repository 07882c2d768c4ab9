/*
 * Validates the text field when it loses focus by passing the binding's textInputLayout and the
 * current text to validateNotEmpty; gaining focus does nothing.
 */
package app.ui.handlers

import android.view.View
import android.widget.EditText
import com.tordevik.esportlogo.activity.HomeActivity
import app.editor.tools.TextDialogBinding

class EditTextFocusListener (
    val activity: HomeActivity,
    val holder : TextDialogBinding
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            activity.validateNotEmpty(holder.textInputLayout, (view as EditText).text)
        }
    }
}
