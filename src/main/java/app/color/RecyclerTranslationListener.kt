/*
 * Resets a RecyclerView's vertical translation after an animation: a normal end slides it back to
 * 0 over 200 ms, and a cancel snaps it there at once.
 */
package app.color

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

class RecyclerTranslationListener(val recyclerView: RecyclerView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    /**
     * setListener(null) keeps the return slide from calling back into this listener.
     */
    override fun onAnimationEnd(animation: Animator) =
        recyclerView.animate()
            .translationY(0f)
            .setDuration(200)
            .setListener(null)
            .start()

    override fun onAnimationCancel(animation: Animator) {
        recyclerView.translationY = 0F
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
}
