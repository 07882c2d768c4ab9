/*
 * Applies edited text from the text dialog to the canvas. A selected TextElement gets the text
 * directly; otherwise it goes to the draw view's active text sticker, which is created on demand.
 * The outline text, the font adapter title and the loaded logo template's name get the same text,
 * and the canvas is redrawn.
 */
package app.ui.handlers

import android.app.Dialog
import android.view.View
import app.color.UiUtils
import app.sticker.TextElement
import com.tordevik.esportlogo.activity.MainActivity
import databinding.TextDialogBinding

class TextStickerConfirmListener(
    private val binding: TextDialogBinding,
    private val originalText: String?,
    private val activity: MainActivity,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (UiUtils.validateNotEmpty(binding.textInputLayout, binding.editText.text)) {
            val newText = binding.editText.text.toString().trim()
            // A null originalText counts as changed, so any valid input is applied. Unchanged text
            // skips everything except closing the dialog.
            if (originalText != newText) {
                val drawView = activity.binder.drawView
                val selectedSticker = drawView.handlingSticker
                if (selectedSticker != null) {
                    if (selectedSticker is TextElement) {
                        selectedSticker.setText(newText)
                    } else {
                        // A selected sticker that is not a TextElement is left untouched, and the
                        // edit goes to activeText instead.
                        if (drawView.activeText == null) {
                            drawView.activeText = drawView.getTextSticker()
                        }
                        drawView.activeText.setText(newText)
                    }
                } else {
                    if (drawView.activeText == null) {
                        drawView.activeText = drawView.getTextSticker()
                    }
                    drawView.activeText.setText(newText)
                }
                val textElement = drawView.outlineText
                textElement?.setText(newText)
                drawView.invalidate()
                val fontAdapter = activity.fontAdapter
                fontAdapter.setTitle(newText)
                val logoTemplate = activity.logoTemplate
                logoTemplate?.let {
                    it.logoName = newText
                }
            }
            dialog.dismiss()
        }
    }
}
