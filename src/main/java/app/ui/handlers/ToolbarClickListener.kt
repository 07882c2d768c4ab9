/*
 * Handles toolbar clicks by type. Type 0 flips the swap button and exchanges two sticker layers on
 * MainActivity's canvas, type 1 saves the preview to the gallery, and other types are ignored.
 */
package app.ui.handlers

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.tordevik.esportlogo.activity.MainActivity
import com.tordevik.esportlogo.activity.PreviewActivity

class ToolbarClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as MainActivity
                val binding = activity.binder
                // The button's tag holds the flip state, and any tag whose text is not "true"
                // reads as false. For example, "false" animates scaleY from -1 to 1 and stores
                // true.
                val isFlipped = java.lang.Boolean.parseBoolean(binding.btnSwap.tag.toString())
                val startValue = if (isFlipped) 1.0f else -1.0f
                val endValue = if (isFlipped) -1.0f else 1.0f
                val animator = ObjectAnimator.ofFloat(binding.btnSwap, "scaleY", startValue, endValue)
                animator.interpolator = DecelerateInterpolator()
                animator.startDelay = 0L
                animator.start()
                binding.btnSwap.tag = !isFlipped
                val drawView = binding.drawView
                val stickers = drawView.stickers
                // With fewer than three stickers, only the button animates and its tag toggles.
                // Layer order and template.isSwap stay unchanged, so the tag and isSwap can drift
                // apart.
                if (stickers.size >= 3) {
                    // Swap the two layers after index 0 and remember the swapped state on the template
                    val template = drawView.template
                    template.isSwap = !template.isSwap
                    val first = stickers[1]
                    val second = stickers[2]
                    stickers[1] = second
                    stickers[2] = first
                    drawView.invalidate()
                }
                activity.closeExpandedSheet()
            }
            1 -> {
                val activity = target as PreviewActivity
                activity.saveToGallery()
            }
            // Types 2 and up were SDK lambdas (a list view, an ads view, the rate dialog) merged into this class.
        }
    }
}
