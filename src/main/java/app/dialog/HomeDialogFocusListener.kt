/*
 * When the watched EditText loses focus, passes its text and the dialog's TextInputLayout to
 * HomeActivity's validateInput; gaining focus does nothing.
 */
package app.dialog

import android.view.View
import android.widget.EditText
import app.databinding.InputDialogBinding
import com.tordevik.esportlogo.activity.HomeActivity

class HomeDialogFocusListener(
    private val activity: HomeActivity,
    private val dialogView: InputDialogBinding
) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            activity.validateInput(dialogView.textInputLayout, (v as EditText).text)
        }
    }
}
