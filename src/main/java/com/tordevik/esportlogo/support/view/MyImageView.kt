/*
 * Provides an ImageView that can force a square size and can show a solid colour or a radial
 * gradient as its image. init reads measureMode from XML, and onMeasure uses it to apply one
 * measure spec to both dimensions. The two setters record backgroundType and backgroundValue so
 * callers can read them back, then replace the image drawable.
 */
package com.tordevik.esportlogo.support.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.tordevik.esportlogo.R
import app.color.UiUtils

open class MyImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs, 0) {
    /**
     * Starts at 1. setBackgroundColor sets it to 2 and setBackgroundGradient sets it to 4.
     */
    var backgroundType = 1
    var backgroundValue: String = ""
    private var measureMode = -1

    init {
        try {
            // Any failure here leaves measureMode at -1, so the view measures normally.
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.MyImageView, 0, 0)
            // Reads the measureMode attribute. -1 when unset, which keeps default
            // measuring.
            measureMode = attributes.getInt(R.styleable.MyImageView_measureMode, -1)
            attributes.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (background != null) {
            // When a background comes from XML or the theme, the image is clipped to that
            // background's outline, for example a rounded shape.
            clipToOutline = true
        }
    }

    // 0: square sized by width, 1: square sized by height, otherwise default measuring
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (measureMode) {
            // Using the width spec for both makes the height follow the width, for example an
            // exact width of 300px gives a 300x300 view.
            0 -> super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            1 -> super.onMeasure(heightMeasureSpec, heightMeasureSpec)
            else -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    open fun setBackgroundColor(color: String) {
        backgroundType = 2
        backgroundValue = color
        // FIT_XY stretches the colour drawable over the whole view.
        scaleType = ImageView.ScaleType.FIT_XY
        try {
            setImageDrawable(ColorDrawable(UiUtils.parseColorOrDefault(color)))
        } catch (e: Exception) {
            // Falls back to black when parsing throws.
            setImageDrawable(ColorDrawable(Color.BLACK))
        }
    }

    open fun setBackgroundGradient(colors: String) {
        backgroundType = 4
        backgroundValue = colors
        // Splits on commas, for example "#FF0000,#00FF00,#0000FF" gives three colour strings.
        val colorStrings = colors.split(",").toTypedArray()
        val count = colorStrings.size
        var colorValues = IntArray(count)
        for (position in 0 until count) {
            colorValues[position] = UiUtils.parseColorOrDefault(colorStrings[position])
        }
        var orientation = GradientDrawable.Orientation.TL_BR
        if (colorValues.size != 0) {
            // Colours are applied in reverse order
            val reversed = IntArray(colorValues.size)
            var index = 0
            var lastIndex = colorValues.size - 1
            // For [a, b, c], index 0 writes reversed[2]=a, index 1 writes reversed[1]=b, and index
            // 2 writes reversed[0]=c. The loop then breaks because index equals lastIndex, leaving
            // [c, b, a].
            while (lastIndex >= 0) {
                reversed[lastIndex - index] = colorValues[index]
                if (index == lastIndex) {
                    break
                }
                index++
            }
            colorValues = reversed
        }
        val gradientDrawable = GradientDrawable(
            orientation,
            colorValues
        )
        // In a radial gradient the first array colour sits at the centre, so the last colour in
        // the string ends up in the middle.
        gradientDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
        // The radius comes from the screen, not the view. A 1080px-wide display gives a radius of
        // 540px whatever the view's size.
        gradientDrawable.gradientRadius =
            Resources.getSystem().displayMetrics.widthPixels.toFloat() / 2.0f
        setImageDrawable(gradientDrawable)
    }
}
