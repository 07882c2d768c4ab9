// Stand-in for the snappysmoothscroller library (com.nshmura:snappysmoothscroller, not served):
// a GridLayoutManager whose smooth scroll snaps the target by the snap type the caller sets.
package com.nshmura.snappysmoothscroller

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class SnappyGridLayoutManager(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    private var snapType = SnapType.VISIBLE

    fun setSnapType(snapType: SnapType) {
        this.snapType = snapType
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = SnappySmoothScroller(recyclerView.context, snapType, null)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
