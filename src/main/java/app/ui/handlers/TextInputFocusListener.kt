/*
 * Re-validates the dialog's text input when the view loses focus. The result is discarded, and the
 * view must be an EditText.
 */
package app.ui.handlers

import android.view.View
import android.widget.EditText
import app.color.UiUtils
import databinding.TextDialogBinding

class TextInputFocusListener(
    private val binding: TextDialogBinding
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val inputLayout = binding.textInputLayout
            val editText = v as EditText
            UiUtils.validateNotEmpty(inputLayout, editText.text)
        }
    }
}
