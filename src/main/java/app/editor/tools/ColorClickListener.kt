/*
 * Applies a tapped palette swatch, choosing the action by the ordinal of the activity's current
 * edit mode. In mode 9 the swatch changes the background image, and modes 10, 3 and 11 pass the
 * color string to setStrokeColor, setColor and setOutlineColor on the drawing view. Swatch id 0
 * opens a value dialog in every handled mode, and ids 2 and 3 pass the color string through. Ids 1
 * (reset to a fixed image) and 4 (gradient) act only in background mode.
 */
package app.editor.tools

import android.view.View
import android.graphics.Color
import android.widget.ImageView
import app.color.UiUtils
import app.spec.IdName

class ColorClickListener(
    val adapter: ColorAdapter,
    val item: IdName,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.activity
        val binding = activity.binder
        binding.colorList.smoothScrollToPosition(position)
        // branches are keyed by the ordinal of the current edit mode
        when (activity.editMode.ordinal) {
            9 -> {
                when (item.id) {
                    0 -> {
                        // The dialog starts from the background's current color only when the
                        // value contains a # and no comma, as in "#00FF00". Null, empty, gradient
                        // (comma) and any other values start from red.
                        val background = binding.backgroundImage.backgroundValue
                        if (background != null && background != "") {
                            if (background.contains("#", false)) {
                                if (!background.contains(",", false)) {
                                    activity.showValueDialog(UiUtils.parseColorOrDefault(background))
                                }else{
                                    activity.showValueDialog(Color.RED)
                                }
                            } else {
                                activity.showValueDialog(Color.RED)
                            }
                        } else {
                            activity.showValueDialog(Color.RED)
                        }
                    }
                    1 -> {
                        binding.drawView.invalidate()
                        // Records type 1 and clears the stored value, so a later tap on swatch 0
                        // opens the dialog at red.
                        binding.backgroundImage.backgroundType = 1
                        binding.backgroundImage.backgroundValue = ""
                        binding.backgroundImage.scaleType = ImageView.ScaleType.FIT_XY
                        binding.backgroundImage.setImageResource(2131231256)
                    }
                    2,3 -> {
                        activity.colorAdapter
                        binding.backgroundImage.setBackgroundColor(item.name!!)
                    }
                    4 -> {
                        activity.colorAdapter
                        binding.backgroundImage.setBackgroundGradient(item.name!!)
                    }
                }

            }

            10 -> {
                // In this mode and in the two below, only ids 0, 2 and 3 act, and a tap on 1 or 4
                // does nothing.
                when (item.id) {
                    0 -> {
                        activity.showValueDialog(Color.RED)
                    }

                    2, 3 -> {
                        binding.drawView.setStrokeColor(item.name)
                    }
                }

            }

            3 -> {
                when (item.id) {
                    0 -> {
                        activity.showValueDialog(Color.RED)
                    }

                    2, 3 -> {
                        binding.drawView.setColor(item.name)
                    }
                }

            }

            11 -> {
                when (item.id) {
                    0 -> {
                        activity.showValueDialog(Color.RED)
                    }

                    2, 3 -> {
                        binding.drawView.setOutlineColor(item.name)
                    }
                }

            }
        }
    }
}
