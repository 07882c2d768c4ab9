// Stand-in for the snappysmoothscroller library (com.nshmura:snappysmoothscroller, not served):
// a LinearSmoothScroller that lines the target up by the snap type, with the caller's interpolator.
package com.nshmura.snappysmoothscroller

import android.content.Context
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearSmoothScroller

class SnappySmoothScroller(
    context: Context,
    private val snapType: SnapType,
    private val interpolator: Interpolator?
) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        when (snapType) {
            SnapType.START -> boxStart - viewStart
            SnapType.END -> boxEnd - viewEnd
            SnapType.CENTER -> (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
            SnapType.VISIBLE -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        }

    override fun onTargetFound(targetView: android.view.View, state: androidx.recyclerview.widget.RecyclerView.State, action: Action) {
        super.onTargetFound(targetView, state, action)
        if (interpolator != null && action.duration > 0) {
            action.update(action.dx, action.dy, action.duration, interpolator)
        }
    }
}
