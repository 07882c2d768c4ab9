package com.tordevik.esportlogo.support.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.nshmura.snappysmoothscroller.SnappyGridLayoutManager

/** A snapping grid without a context (the editor's two-row font list). */
class MyGridSnappyLayoutManager(spanCount: Int, orientation: Int = RecyclerView.VERTICAL) :
    SnappyGridLayoutManager(null as Context?, spanCount, orientation, false)
