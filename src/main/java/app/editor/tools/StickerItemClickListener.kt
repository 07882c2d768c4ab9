package app.editor.tools

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.SheetCollapseFontResetCallback
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.mystickers.ATextCurve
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
                b.recyclerView.smoothScrollToPosition(position)
                var mode = item.type
                when (mode) {
                    EditMode.Style -> {
                        b.primaryPanel.visibility = View.GONE
                        b.secondaryPanel.visibility = View.GONE
                        activity.loadColorOptions()
                    }

                    EditMode.FontSize, EditMode.Tilt, EditMode.Arc, EditMode.FontSpacing -> {
                        // activity.editMode was just set to item.type, so this switch follows the
                        // same mode as the outer one.
                        when (activity.editMode) {
                            EditMode.FontSize -> {
                                b.sliderValue.valueFrom = 10f
                                b.sliderValue.valueTo =
                                    activity.resources.displayMetrics.widthPixels / 2f
                                // This is half the span, not the midpoint. For example, a 1080 px
                                // wide screen gives valueTo 540 and a starting value of (540 - 10)
                                // / 2 = 265.
                                b.sliderValue.value =
                                    ((b.sliderValue.valueTo - b.sliderValue.valueFrom) / 2)
                                // The sticker's own size is copied only when it lies inside the
                                // slider range, because a Material Slider rejects a value outside
                                // valueFrom..valueTo. Otherwise the default set above stays.
                                if (b.stickerView.handlingSticker != null) if (b.stickerView.handlingSticker is ATextCurve) if (b.sliderValue.valueFrom <= (b.stickerView.handlingSticker as ATextCurve).textSize && (b.stickerView.handlingSticker as ATextCurve).textSize <= b.sliderValue.valueTo) {
                                    b.sliderValue.value =
                                        (b.stickerView.handlingSticker as ATextCurve).textSize
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                                b.sliderLabel.setText(R.string.font_size)
                            }

                            EditMode.Tilt -> {
                                b.sliderValue.valueFrom = -80f
                                b.sliderValue.valueTo = 80f
                                b.sliderValue.value = 0f
                                // The tilt is copied only when it lies within -80..80. Otherwise
                                // the slider stays at 0.
                                if (b.stickerView.handlingSticker != null) if (b.stickerView.handlingSticker is ATextCurve) if (b.sliderValue.valueFrom <= (b.stickerView.handlingSticker as ATextCurve).tiltX && (b.stickerView.handlingSticker as ATextCurve).tiltX <= b.sliderValue.valueTo) {
                                    b.sliderValue.value =
                                        (b.stickerView.handlingSticker as ATextCurve).tiltX
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                                b.sliderLabel.setText(R.string.tilt)
                            }

                            EditMode.Arc -> {
                                b.sliderValue.valueFrom = -1f
                                b.sliderValue.valueTo = 1f
                                b.sliderValue.value = 0f
                                // The arc is copied only when it lies within -1..1. Otherwise the
                                // slider stays at 0.
                                if (b.stickerView.handlingSticker != null) if (b.stickerView.handlingSticker is ATextCurve) if (b.sliderValue.valueFrom <= (b.stickerView.handlingSticker as ATextCurve).arc && (b.stickerView.handlingSticker as ATextCurve).arc <= b.sliderValue.valueTo) {
                                    b.sliderValue.value =
                                        (b.stickerView.handlingSticker as ATextCurve).arc
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                                b.sliderLabel.setText(R.string.arc)
                            }

                            EditMode.FontSpacing -> {
                                b.sliderLabel.setText(R.string.spacing)
                                b.sliderValue.valueFrom = -0.3f
                                b.sliderValue.valueTo = 1f
                                b.sliderValue.value = 0f
                                // The spacing is copied only when it lies within -0.3..1.
                                // Otherwise the slider stays at 0.
                                if (b.stickerView.handlingSticker != null) if (b.stickerView.handlingSticker is ATextCurve) if (b.sliderValue.valueFrom <= (b.stickerView.handlingSticker as ATextCurve).letterSpacing && (b.stickerView.handlingSticker as ATextCurve).letterSpacing <= b.sliderValue.valueTo) {
                                    b.sliderValue.value =
                                        (b.stickerView.handlingSticker as ATextCurve).letterSpacing
                                }
                                activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                            }

                            else -> {}
                        }
                        activity.bottomSlider.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }

                    EditMode.Add -> {
                        val selectedAsset = activity.selectedLogo
                        activity.showTextInputDialog(selectedAsset?.getLogoName())
                    }

                    EditMode.Image -> {
                        // The selected text sticker gives the title. With none selected, setTitle
                        // is called for every text sticker in list order.
                        if (b.stickerView.handlingSticker != null && b.stickerView.handlingSticker is ATextCurve) {
                            activity.fontAdapter.setTitle((b.stickerView.handlingSticker as ATextCurve).drawText)
                        } else for (sticker in b.stickerView.getStickerList()) if (sticker is ATextCurve) activity.fontAdapter.setTitle(
                            sticker.drawText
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
                        // Both the differ and the full refresh are driven from fontAdapter.items,
                        // whether it is new or kept.
                        fontAdapter.differ.submitList(fontAdapter.items, null)
                        fontAdapter.notifyDataSetChanged()
                        activity.bottomFont.setState(BottomSheetBehavior.STATE_EXPANDED)
                        // A new callback is added each time this tool is opened.
                        activity.bottomFont.addBottomSheetCallback(
                            SheetCollapseFontResetCallback(activity)
                        )
                    }
                    EditMode.Scale -> {
                        b.scaleLabel.setText(R.string.scale)
                        b.scaleXSlider.valueFrom = 0.5f
                        b.scaleXSlider.valueTo = 1f
                        b.scaleXSlider.value = 1f
                        b.scaleYSlider.valueFrom = 0.5f
                        b.scaleYSlider.valueTo = 1f
                        b.scaleYSlider.value = 1f
                        if (b.stickerView.handlingSticker != null) if (b.stickerView.handlingSticker is ATextCurve) {
                            val element: ATextCurve = b.stickerView.handlingSticker as ATextCurve
                            // Unlike the slider modes, scale is clamped rather than skipped. For
                            // example, a scaleX of 1.4 shows as 1.0 and 0.2 shows as 0.5.
                            b.scaleXSlider.value = element.scaleX.coerceIn(
                                b.scaleXSlider.valueFrom,
                                b.scaleXSlider.valueTo
                            )
                            b.scaleYSlider.value = element.scaleY.coerceIn(
                                b.scaleYSlider.valueFrom,
                                b.scaleYSlider.valueTo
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
