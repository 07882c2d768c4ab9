/*
 * Binds the activity_preview layout, whose root must be a CoordinatorLayout. bind casts the view
 * and passes that same root twice, as both rootView and container. inflate inflates with no parent
 * and hands the result to bind. The toolbar, image and four buttons are found by id once and
 * exposed as Java fields.
 */
package com.tordevik.esportlogo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.tordevik.esportlogo.R

/**
 * The private constructor leaves bind as the only way to build one.
 */
class PreviewBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val container: CoordinatorLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val contentView: ImageView,
    @JvmField val firstButton: MaterialButton,
    @JvmField val secondButton: MaterialButton,
    @JvmField val thirdButton: MaterialButton,
    @JvmField val fourthButton: MaterialButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PreviewBinding =
            bind(inflater.inflate(R.layout.activity_preview, null, false))

        @JvmStatic
        fun bind(view: View): PreviewBinding {
            // A root of any other type throws ClassCastException here.
            val root = view as CoordinatorLayout
            return PreviewBinding(
                root, root,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.contentView),
                view.findViewById(R.id.firstButton),
                view.findViewById(R.id.secondButton),
                view.findViewById(R.id.thirdButton),
                view.findViewById(R.id.fourthButton)
            )
        }
    }
}
