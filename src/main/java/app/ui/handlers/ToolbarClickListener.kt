package app.ui.handlers

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.applovin.impl.w1_2
import com.tordevik.esportlogo.activity.MainActivity
import com.tordevik.esportlogo.activity.PreviewActivity
import kotlinx.coroutines.flow.update
import rate.RateDialog
import views.ItemView

class ToolbarClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    /**
     * The type selects both the cast of target and the action.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as MainActivity
                val binding = activity.binder
                // The flip state lives in the view's tag. Any text other than "true" counts as not
                // flipped.
                val isFlipped = java.lang.Boolean.parseBoolean(binding.flipView.tag.toString())
                val startValue = if (isFlipped) 1.0f else -1.0f
                val endValue = if (isFlipped) -1.0f else 1.0f
                // Animating scaleY between 1 and -1 mirrors the view vertically, in the direction
                // of the current state.
                val animator = ObjectAnimator.ofFloat(binding.flipView, "scaleY", startValue, endValue)
                animator.interpolator = DecelerateInterpolator()
                animator.startDelay = 0L
                animator.start()
                // The tag is toggled right away, so the next tap reverses the flip even if this
                // animation is still running.
                binding.flipView.tag = !isFlipped
                val drawView = binding.drawView
                val stickers = drawView.stickers
                if (stickers.size >= 2) {
                    // Swap the two layers after index 0 and remember the swapped state on the template
                    val template = drawView.template
                    // Toggling isSwap keeps the template in step with each swap, so two swaps
                    // restore the original order.
                    template.isSwap = !template.isSwap
                    val item1 = stickers[1]
                    val item2 = stickers[2]
                    stickers[1] = item2
                    stickers[2] = item1
                    drawView.invalidate()
                }
                activity.closeExpandedSheet()
            }
            1 -> {
                val activity = target as PreviewActivity
                activity.saveToGallery()
            }
            2 -> {
                val itemView = target as ItemView
                val controller = itemView.controller()
                val presenter = controller.presenter
                // With no presenter items, nothing is selected.
                val item = presenter.items.firstOrNull()
                if (item != null) {
                    presenter.select(item, itemView)
                }
            }
            3 -> {
                w1_2.k(target as w1_2, v)
            }
            else -> {
                val dialog = target as RateDialog
                val state = dialog.viewModel().state
                state.update { it.copy(true, true, true, false, true, false, false) }
            }
        }
    }
}
