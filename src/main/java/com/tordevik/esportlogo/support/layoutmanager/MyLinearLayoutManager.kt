package com.tordevik.esportlogo.support.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A list without a context; the editor's rows are horizontal unless an orientation is given. */
class MyLinearLayoutManager(orientation: Int = RecyclerView.HORIZONTAL) :
    LinearLayoutManager(null as Context?, orientation, false)
