/*
 * Puts one ad view into an ad row's frame, replacing whatever the frame held before.
 */
package app.editor.tools

import android.view.View

class AdViewAttacher(
    val holder: LogoTemplateAdapter.AdHolder,
    val adView: View
) {
    fun attach() {
        val frame = holder.binding.frame
        frame.removeAllViews()
        frame.addView(adView)
    }
}
