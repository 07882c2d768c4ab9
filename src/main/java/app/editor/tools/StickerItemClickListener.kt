/*
 * Handles a tap on one entry of the editor's tool list by switching the activity's edit mode and
 * preparing the matching control panel. A tap is ignored unless the holder is still bound and the
 * chosen mode differs from the current one. The panel is then configured by mode type: color
 * options, a shared property slider with per-mode range, the text dialog, the font sheet filled
 * from the asset fonts folder, or the two scale sliders. Each slider is reset to a default first,
 * and then takes the selected text element's current value if one is selected.
 */
package app.editor.tools

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.SheetCollapseFontResetCallback
import com.tordevik.esportlogo.R
import app.sticker.TextElement
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.color.EditMode
import app.spec.FlagSetting
import java.io.IOException

internal class StickerItemClickListener(
    private val holder: ToolListAdapter.ViewHolder,
    private val adapter: ToolListAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // NO_POSITION means the holder is no longer bound to an item, so the tap is dropped.
        val pos = holder.adapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            val activity = adapter.activity
            val item = adapter.items[position]
            // Tapping the tool that is already active does nothing, so the panel is not rebuilt on
            // repeat taps.
            if (activity.editMode != item.type) {
                activity.editMode = item.type
                val binding = activity.binder
                // The constructor's position is used here and for the item lookup above, while the
                // bound adapterPosition is only used for the guard.
                binding.tabList.smoothScrollToPosition(position)
                when (item.type) {
                    EditMode.TEXT_COLOR -> {
                        binding.valueLabel.visibility = View.GONE
                        binding.valueSlider.visibility = View.GONE
                        activity.loadColorOptions()
                    }

                    // These four modes share one propertySlider; only its range, default and label
                    // differ.
                    EditMode.TEXT_SIZE, EditMode.TEXT_3D_X, EditMode.TEXT_CURVE, EditMode.TEXT_LETTER_SPACING -> {
                        // The inner when reads activity.editMode, which was just set to item.type,
                        // so it picks the same branch as the outer one.
                        when (activity.editMode) {
                            EditMode.TEXT_SIZE -> {
                                binding.propertySlider.valueFrom = 10f
                                binding.propertySlider.valueTo =
                                    activity.resources.displayMetrics.widthPixels / 2f
                                // The default is half the span, not its midpoint: with a 1080 px
                                // wide screen, valueTo is 540, so the value is (540 - 10) / 2 =
                                // 265.
                                binding.propertySlider.value =
                                    ((binding.propertySlider.valueTo - binding.propertySlider.valueFrom) / 2)
                                // The element's size is adopted only when it lies inside the
                                // slider range; otherwise the default above stays, so the slider
                                // never gets an out-of-range value.
                                if (binding.drawView.handlingSticker != null) if (binding.drawView.handlingSticker is TextElement) if (binding.propertySlider.valueFrom <= (binding.drawView.handlingSticker as TextElement).textSize && (binding.drawView.handlingSticker as TextElement).textSize <= binding.propertySlider.valueTo) {
                                    binding.propertySlider.value =
                                        (binding.drawView.handlingSticker as TextElement).textSize
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                                binding.sliderLabel.setText(R.string.font_size)
                            }

                            EditMode.TEXT_3D_X -> {
                                // Tilt is symmetric around 0, so an untilted element shows the
                                // thumb centered.
                                binding.propertySlider.valueFrom = -80f
                                binding.propertySlider.valueTo = 80f
                                binding.propertySlider.value = 0f
                                if (binding.drawView.handlingSticker != null) if (binding.drawView.handlingSticker is TextElement) if (binding.propertySlider.valueFrom <= (binding.drawView.handlingSticker as TextElement).tiltX && (binding.drawView.handlingSticker as TextElement).tiltX <= binding.propertySlider.valueTo) {
                                    binding.propertySlider.value =
                                        (binding.drawView.handlingSticker as TextElement).tiltX
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                                binding.sliderLabel.setText(R.string.tilt)
                            }

                            EditMode.TEXT_CURVE -> {
                                // Arc uses -1 to 1 with 0 as the default, which is also the value
                                // kept when no text element is selected.
                                binding.propertySlider.valueFrom = -1f
                                binding.propertySlider.valueTo = 1f
                                binding.propertySlider.value = 0f
                                if (binding.drawView.handlingSticker != null) if (binding.drawView.handlingSticker is TextElement) if (binding.propertySlider.valueFrom <= (binding.drawView.handlingSticker as TextElement).arc && (binding.drawView.handlingSticker as TextElement).arc <= binding.propertySlider.valueTo) {
                                    binding.propertySlider.value =
                                        (binding.drawView.handlingSticker as TextElement).arc
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                                binding.sliderLabel.setText(R.string.arc)
                            }

                            EditMode.TEXT_LETTER_SPACING -> {
                                binding.sliderLabel.setText(R.string.spacing)
                                // The spacing range is asymmetric, from -0.3 to 1, so a stored
                                // spacing of -0.5 fails the check below and the slider shows 0.
                                binding.propertySlider.valueFrom = -0.3f
                                binding.propertySlider.valueTo = 1f
                                binding.propertySlider.value = 0f
                                if (binding.drawView.handlingSticker != null) if (binding.drawView.handlingSticker is TextElement) if (binding.propertySlider.valueFrom <= (binding.drawView.handlingSticker as TextElement).letterSpacing && (binding.drawView.handlingSticker as TextElement).letterSpacing <= binding.propertySlider.valueTo) {
                                    binding.propertySlider.value =
                                        (binding.drawView.handlingSticker as TextElement).letterSpacing
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                            }

                            else -> {}
                        }
                        activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }

                    EditMode.TEXT_WRITE -> {
                        val selectedAsset = activity.logoTemplate
                        activity.showTextInputDialog(selectedAsset?.logoName)
                    }

                    EditMode.TEXT_FONT -> {
                        if (binding.drawView.handlingSticker != null && binding.drawView.handlingSticker is TextElement) {
                            activity.fontAdapter.setTitle((binding.drawView.handlingSticker as TextElement).text)
                        } else for (sticker in binding.drawView.getStickerList()) if (sticker is TextElement) activity.fontAdapter.setTitle(
                            sticker.text
                        )
                        val fontAdapter = activity.fontAdapter
                        var items: ArrayList<FlagSetting>?
                        try {
                            items = ArrayList()
                            // The list holds the file names found directly under the assets fonts
                            // folder; a null result leaves items empty.
                            val fontList = activity.getAssets().list("fonts")
                            if (fontList != null) {
                                for (i in fontList.indices) {
                                    // The index decides the flag, so the order returned by list
                                    // sets which names count as flagged: with 100 fonts, indices
                                    // 76 to 99 give 24 flagged entries.
                                    val fontName = fontList[i]
                                    // fonts past the first 76 are flagged
                                    items.add(FlagSetting(fontName, i > 75))
                                }
                            }
                        } catch (ignored: IOException) {
                            // On a read failure items becomes null, so the adapter keeps whatever
                            // list it held before.
                            items = null
                        }
                        if (items != null) {
                            fontAdapter.items = items
                        }
                        // The differ is driven from fontAdapter.items, whether it is new or kept,
                        // and reports the change to the list itself.
                        fontAdapter.differ.submitList(fontAdapter.items, null)
                        activity.bottomFont.setState(BottomSheetBehavior.STATE_EXPANDED)
                        // A new SheetCollapseFontResetCallback is added on each entry into font
                        // mode; earlier ones are not removed here.
                        activity.bottomFont.addBottomSheetCallback(
                            SheetCollapseFontResetCallback(activity)
                        )
                    }
                    EditMode.TEXT_SCALE -> {
                        binding.scaleLabel.setText(R.string.scale)
                        // Both scale sliders run from 0.5 to 1 with 1 as the default, used when no
                        // text element is selected.
                        binding.backgroundScaleSlider.valueFrom = 0.5f
                        binding.backgroundScaleSlider.valueTo = 1f
                        binding.backgroundScaleSlider.value = 1f
                        binding.stickerScaleSlider.valueFrom = 0.5f
                        binding.stickerScaleSlider.valueTo = 1f
                        binding.stickerScaleSlider.value = 1f
                        if (binding.drawView.handlingSticker != null) if (binding.drawView.handlingSticker is TextElement) {
                            val element: TextElement = binding.drawView.handlingSticker as TextElement
                            // coerceIn clamps the element's scale into the slider range, so scaleX
                            // 1.4 shows as 1 and 0.2 shows as 0.5, while the element itself is
                            // unchanged.
                            binding.backgroundScaleSlider.value = element.scaleX.coerceIn(
                                binding.backgroundScaleSlider.valueFrom,
                                binding.backgroundScaleSlider.valueTo
                            )
                            // stickerScaleSlider follows scaleY, while backgroundScaleSlider above
                            // follows scaleX.
                            binding.stickerScaleSlider.value = element.scaleY.coerceIn(
                                binding.stickerScaleSlider.valueFrom,
                                binding.stickerScaleSlider.valueTo
                            )
                        }
                        // The scale tool opens its own bottom sheet, separate from the
                        // bottomSlider used by the property modes.
                        activity.bottomSliderScale.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }

                    else -> {}
                }
            }
        }
    }
}
