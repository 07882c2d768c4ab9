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
        val pos = holder.adapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            val activity = adapter.activity
            // pos only checks that the holder is still bound. The item is looked up by the
            // position captured when this listener was created.
            val item = adapter.items[position]
            // Tapping the tool that is already active does nothing. editMode is set before the
            // branches run, so the inner switch below reads the new mode.
            if (activity.editMode != item.type) {
                activity.editMode = item.type
                val b = activity.binder
                b.tabList.smoothScrollToPosition(position)
                var mode = item.type
                when (mode) {
                    EditMode.TEXT_COLOR -> {
                        b.valueLabel.visibility = View.GONE
                        b.valueSlider.visibility = View.GONE
                        activity.loadColorOptions()
                    }

                    EditMode.TEXT_SIZE, EditMode.TEXT_3D_X, EditMode.TEXT_CURVE, EditMode.TEXT_LETTER_SPACING -> {
                        // activity.editMode was just set to item.type, so this switch follows the
                        // same mode as the outer one.
                        when (activity.editMode) {
                            EditMode.TEXT_SIZE -> {
                                b.propertySlider.valueFrom = 10f
                                b.propertySlider.valueTo =
                                    activity.resources.displayMetrics.widthPixels / 2f
                                // This is half the span, not the midpoint. For example, a 1080 px
                                // wide screen gives valueTo 540 and a starting value of (540 - 10)
                                // / 2 = 265.
                                b.propertySlider.value =
                                    ((b.propertySlider.valueTo - b.propertySlider.valueFrom) / 2)
                                // The sticker's own size is copied only when it lies inside the
                                // slider range, because a Material Slider rejects a value outside
                                // valueFrom..valueTo. Otherwise the default set above stays.
                                if (b.drawView.handlingSticker != null) if (b.drawView.handlingSticker is TextElement) if (b.propertySlider.valueFrom <= (b.drawView.handlingSticker as TextElement).textSize && (b.drawView.handlingSticker as TextElement).textSize <= b.propertySlider.valueTo) {
                                    b.propertySlider.value =
                                        (b.drawView.handlingSticker as TextElement).textSize
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                                b.sliderLabel.setText(R.string.font_size)
                            }

                            EditMode.TEXT_3D_X -> {
                                b.propertySlider.valueFrom = -80f
                                b.propertySlider.valueTo = 80f
                                b.propertySlider.value = 0f
                                // The tilt is copied only when it lies within -80..80. Otherwise
                                // the slider stays at 0.
                                if (b.drawView.handlingSticker != null) if (b.drawView.handlingSticker is TextElement) if (b.propertySlider.valueFrom <= (b.drawView.handlingSticker as TextElement).tiltX && (b.drawView.handlingSticker as TextElement).tiltX <= b.propertySlider.valueTo) {
                                    b.propertySlider.value =
                                        (b.drawView.handlingSticker as TextElement).tiltX
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                                b.sliderLabel.setText(R.string.tilt)
                            }

                            EditMode.TEXT_CURVE -> {
                                b.propertySlider.valueFrom = -1f
                                b.propertySlider.valueTo = 1f
                                b.propertySlider.value = 0f
                                // The arc is copied only when it lies within -1..1. Otherwise the
                                // slider stays at 0.
                                if (b.drawView.handlingSticker != null) if (b.drawView.handlingSticker is TextElement) if (b.propertySlider.valueFrom <= (b.drawView.handlingSticker as TextElement).arc && (b.drawView.handlingSticker as TextElement).arc <= b.propertySlider.valueTo) {
                                    b.propertySlider.value =
                                        (b.drawView.handlingSticker as TextElement).arc
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                                b.sliderLabel.setText(R.string.arc)
                            }

                            EditMode.TEXT_LETTER_SPACING -> {
                                b.sliderLabel.setText(R.string.spacing)
                                b.propertySlider.valueFrom = -0.3f
                                b.propertySlider.valueTo = 1f
                                b.propertySlider.value = 0f
                                // The spacing is copied only when it lies within -0.3..1.
                                // Otherwise the slider stays at 0.
                                if (b.drawView.handlingSticker != null) if (b.drawView.handlingSticker is TextElement) if (b.propertySlider.valueFrom <= (b.drawView.handlingSticker as TextElement).letterSpacing && (b.drawView.handlingSticker as TextElement).letterSpacing <= b.propertySlider.valueTo) {
                                    b.propertySlider.value =
                                        (b.drawView.handlingSticker as TextElement).letterSpacing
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
                        // The selected text sticker gives the title. With none selected, setTitle
                        // is called for every text sticker in list order.
                        if (b.drawView.handlingSticker != null && b.drawView.handlingSticker is TextElement) {
                            activity.fontAdapter.setTitle((b.drawView.handlingSticker as TextElement).text)
                        } else for (sticker in b.drawView.getStickerList()) if (sticker is TextElement) activity.fontAdapter.setTitle(
                            sticker.text
                        )
                        val fontAdapter = activity.fontAdapter
                        var items: ArrayList<FlagSetting>?
                        try {
                            items = ArrayList()
                            // A null listing leaves an empty list, which then replaces the
                            // adapter's items. An IOException leaves items null, so the adapter
                            // keeps its previous list.
                            val fontList = activity.getAssets().list("fonts")
                            if (fontList != null) {
                                for (i in fontList.indices) {
                                    val fontName = fontList[i]
                                    // fonts past the first 76 are flagged
                                    items.add(FlagSetting(fontName, i > 75))
                                }
                            }
                        } catch (ignored: IOException) {
                            items = null
                        }
                        if (items != null) {
                            fontAdapter.items = items
                        }
                        // The differ is driven from fontAdapter.items, whether it is new or kept,
                        // and reports the change to the list itself.
                        fontAdapter.differ.submitList(fontAdapter.items, null)
                        activity.bottomFont.setState(BottomSheetBehavior.STATE_EXPANDED)
                        // A new callback is added each time this tool is opened.
                        activity.bottomFont.addBottomSheetCallback(
                            SheetCollapseFontResetCallback(activity)
                        )
                    }
                    EditMode.TEXT_SCALE -> {
                        b.scaleLabel.setText(R.string.scale)
                        b.backgroundScaleSlider.valueFrom = 0.5f
                        b.backgroundScaleSlider.valueTo = 1f
                        b.backgroundScaleSlider.value = 1f
                        b.stickerScaleSlider.valueFrom = 0.5f
                        b.stickerScaleSlider.valueTo = 1f
                        b.stickerScaleSlider.value = 1f
                        if (b.drawView.handlingSticker != null) if (b.drawView.handlingSticker is TextElement) {
                            val element: TextElement = b.drawView.handlingSticker as TextElement
                            // Unlike the slider modes, scale is clamped rather than skipped. For
                            // example, a scaleX of 1.4 shows as 1.0 and 0.2 shows as 0.5.
                            b.backgroundScaleSlider.value = element.scaleX.coerceIn(
                                b.backgroundScaleSlider.valueFrom,
                                b.backgroundScaleSlider.valueTo
                            )
                            b.stickerScaleSlider.value = element.scaleY.coerceIn(
                                b.stickerScaleSlider.valueFrom,
                                b.stickerScaleSlider.valueTo
                            )
                        }
                        activity.bottomSliderScale.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }

                    else -> {}
                }
            }
        }
    }
}
