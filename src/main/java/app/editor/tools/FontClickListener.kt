/*
 * Handles a tap on a font row. A premium font without an active purchase opens the premium
 * offering and stops there. Otherwise the selection moves to this row. The typeface shown in the
 * row is then applied to the text being edited and to the outline text, and the drawing view
 * redraws.
 */
package app.editor.tools

import android.view.View
import com.zipoapps.premiumhelper.PremiumHelper
import app.spec.FlagSetting
import app.sticker.Sticker
import app.sticker.TextElement

class FontClickListener(
    val adapter: FontAdapter,
    val item: FlagSetting,
    val position: Int,
    val holder: FontAdapter.FontViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.activity
        val rowBinding = holder.binding
        // Takes the typeface the row was bound with instead of loading it again by name.
        val typeface = rowBinding.titleText.typeface

        if(item.enabled) {
            if (!PremiumHelper.getInstance().hasActivePurchase()) {
                PremiumHelper.getInstance().showPremiumOffering(activity, "fonts")
                return
            }
        }

        val fontAdapter: FontAdapter = activity.fontAdapter
        val previousPosition: Int = fontAdapter.selectedPosition
        // Clearing the selection before notifying the old position rebinds that row as unselected;
        // then the new row rebinds as selected.
        fontAdapter.selectedPosition = -1
        fontAdapter.notifyItemChanged(previousPosition)
        fontAdapter.selectedPosition = position
        fontAdapter.notifyItemChanged(position)
        val binding = activity.binder
        binding.fontList.smoothScrollToPosition(position)
        val sticker: Sticker? = binding.drawView.handlingSticker
        val fontName = item.label
        // When no sticker is being handled, or it is not a TextElement, the font goes to
        // activeText. activeText is first created with getTextSticker if it is null.
        if (sticker != null) {
            if (sticker is TextElement) {
                sticker.setFont(fontName, "fonts/", typeface)
            } else {
                if (binding.drawView.activeText == null) {
                    binding.drawView.activeText = binding.drawView.getTextSticker()
                }
                binding.drawView.activeText.setFont(fontName, "fonts/", typeface)
            }
        } else {
            if (binding.drawView.activeText == null) {
                binding.drawView.activeText = binding.drawView.getTextSticker()
            }
            binding.drawView.activeText.setFont(fontName, "fonts/", typeface)
        }
        binding.drawView.outlineText?.setFont(fontName, "fonts/", typeface)
        binding.drawView.invalidate()
    }
}
