/*
 * Routes slider changes to the draw view's text scale: type 0 sets the vertical scale, and every
 * other type sets the horizontal scale.
 */
package app.ui.handlers

import app.color.EditMode
import com.tordevik.esportlogo.activity.MainActivity
import com.google.android.material.slider.Slider

class TextScaleSliderListener(
    private val activity: MainActivity,
    private val type: Int
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (type) {
            0 -> {
                // Programmatic value changes and other edit modes are ignored, so setting the
                // slider in code never rescales the text.
                if (fromUser && activity.editMode == EditMode.TEXT_SCALE) {
                    activity.binder.drawView.setTextScaleY(value)
                }
            }
            else -> {
                if (fromUser && activity.editMode == EditMode.TEXT_SCALE) {
                    activity.binder.drawView.setTextScaleX(value)
                }
            }
        }
    }
}
