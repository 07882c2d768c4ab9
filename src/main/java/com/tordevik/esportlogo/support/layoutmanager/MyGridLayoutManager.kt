package com.tordevik.esportlogo.support.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The grids of Home: three square columns (thumbnails are a third of the screen width). */
class MyGridLayoutManager(spanCount: Int = 3, orientation: Int = RecyclerView.VERTICAL) :
    GridLayoutManager(null as Context?, spanCount, orientation, false)
