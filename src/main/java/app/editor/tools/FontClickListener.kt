package app.editor.tools

import android.view.View
import com.zipoapps.premiumhelper.PremiumHelper
import app.spec.FlagSetting
import app.sticker.Sticker
import app.sticker.TextElement

/**
 * Applies the chosen font to the selected text sticker, or to the default text sticker when none
 * is selected.
 */
class FontClickListener(
    val adapter: FontAdapter,
    val item: FlagSetting,
    val position: Int,
    val holder: FontAdapter.FontViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.activity
        val item = item
        val position = position
        val binding1 = holder.binding
        // The typeface comes from the row's rendered preview, so the sticker gets exactly what the
        // row shows.
        val typeface = binding1.titleText.typeface

        // enabled marks a premium font. Without an active purchase the offer is shown and nothing
        // else changes.
        if(item.enabled) {
            if (!PremiumHelper.getInstance().hasActivePurchase()) {
                PremiumHelper.getInstance().showPremiumOffering(activity, "fonts")
                return
            }
        }

        val adapter1: FontAdapter = activity.fontAdapter
        val prev_position: Int = adapter1.selectedPosition
        // The previous row is redrawn unselected before the new position is marked and redrawn.
        adapter1.selectedPosition = -1
        adapter1.notifyItemChanged(prev_position)
        adapter1.selectedPosition = position
        adapter1.notifyItemChanged(position)
        val binding = activity.binder
        binding.fontList.smoothScrollToPosition(position)
        val item1: Sticker? = binding.drawView.handlingSticker
        val str = item.label
        if (item1 != null) {
            if (item1 is TextElement) {
                (item1 as TextElement).setFont(str, "fonts/", typeface)
            } else {
                // The default text sticker is created lazily on first use.
                if (binding.drawView.activeText == null) {
                    binding.drawView.activeText = binding.drawView.getTextSticker()
                }
                binding.drawView.activeText.setFont(str, "fonts/", typeface)
            }
        } else {
            if (binding.drawView.activeText == null) {
                binding.drawView.activeText = binding.drawView.getTextSticker()
            }
            binding.drawView.activeText.setFont(str, "fonts/", typeface)
        }
        // When a secondary sticker exists, it always receives the same font.
        binding.drawView.outlineText?.setFont(str, "fonts/", typeface)
        binding.drawView.invalidate()
    }
}
