/*
 * When the watched EditText loses focus, passes its text and the dialog's TextInputLayout to
 * MediaShareUtils.validateNotEmpty; gaining focus does nothing.
 */
package app.dialog

import android.view.View
import android.widget.EditText
import app.databinding.InputDialogBinding
import app.share.media.MediaShareUtils

class ViewDialogFocusListener(private val viewDialog: InputDialogBinding) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            MediaShareUtils.validateNotEmpty(viewDialog.textInputLayout, (v as EditText).text)
        }
    }
}
