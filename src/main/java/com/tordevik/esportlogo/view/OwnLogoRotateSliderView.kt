/*
 * Draws a horizontal ruler of ticks with a red indicator and turns horizontal touches into a
 * stepped value between valueFrom and valueTo. Drawing and touch mapping share one 209 by 48 dp
 * design box centered in the view, and handleTouchX inverts the indicator position computed in
 * onDraw. Every value change, from touch or from code, goes through applyValue, which clamps and
 * snaps it and then reports it through onValueChanged.
 */
package com.tordevik.esportlogo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

class OwnLogoRotateSliderView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    /**
     * One tick line in design units of the 209x48 dp box.
     */
    data class TickSpec(
        val x: Float,
        val y1: Float,
        val y2: Float,
        val alpha: Int,
    )

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = dpToPx(1f)
        strokeCap = Paint.Cap.ROUND
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CA213E")
        strokeWidth = dpToPx(2f)
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Builds 27 ticks 8 units apart, from 0.5 to 208.5. Every fourth one starting at index 1 (8.5,
     * 40.5, up to 200.5) is long and opaque, and the rest are shorter at alpha 179. The half
     * values are exact in binary, so the Float set lookup matches.
     */
    private val ticks = buildList {
        val heavyXs = setOf(8.5f, 40.5f, 72.5f, 104.5f, 136.5f, 168.5f, 200.5f)
        for (index in 0..26) {
            val x = 0.5f + index * 8f
            if (x in heavyXs) {
                add(TickSpec(x = x, y1 = 12.5f, y2 = 35.5f, alpha = 255))
            } else {
                add(TickSpec(x = x, y1 = 17.5f, y2 = 30.5f, alpha = 179))
            }
        }
    }

    var valueFrom = -45f
    var valueTo = 45f
    var stepSize = 1f
    var value = 0f
        private set

    var onValueChanged: ((Float, Boolean) -> Unit)? = null

    init {
        isClickable = true
    }

    /**
     * Snaps to a grid anchored at valueFrom: with -45..45 and step 1, 12.4 gives round(57.4) = 57
     * steps, so 12. A change under 0.001 returns early, so the listener is not called again for
     * the same value.
     */
    fun applyValue(newValue: Float, fromUser: Boolean) {
        val clamped = newValue.coerceIn(valueFrom, valueTo)
        val stepped = if (stepSize <= 0f) {
            clamped
        } else {
            val steps = ((clamped - valueFrom) / stepSize).roundToInt()
            (valueFrom + steps * stepSize).coerceIn(valueFrom, valueTo)
        }
        if (abs(value - stepped) < 0.001f) return
        value = stepped
        invalidate()
        onValueChanged?.invoke(value, fromUser)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val baseWidth = 209f
        val baseHeight = 48f
        // Width shrinks to fit the view, but height always comes out at exactly 48 dp because the
        // smaller of the view height and 48 dp is raised back to 48 dp.
        val drawWidth = minOf(width.toFloat(), dpToPx(baseWidth)).coerceAtLeast(1f)
        val drawHeight = minOf(height.toFloat(), dpToPx(baseHeight)).coerceAtLeast(dpToPx(baseHeight))
        val left = (width - drawWidth) / 2f
        val top = (height - drawHeight) / 2f
        val scaleX = drawWidth / baseWidth
        val scaleY = drawHeight / baseHeight

        for (tick in ticks) {
            tickPaint.alpha = tick.alpha
            val x = left + tick.x * scaleX
            canvas.drawLine(x, top + tick.y1 * scaleY, x, top + tick.y2 * scaleY, tickPaint)
        }

        // A fraction of 0 lands on the first tick at 0.5 and 1 on the last at 208.5; with -45..45,
        // the value 0 gives 0.5, which is 104.5, the middle long tick.
        val amount = ((value - valueFrom) / (valueTo - valueFrom)).coerceIn(0f, 1f)
        val indicatorX = left + (0.5f + amount * (209f - 1f)) * scaleX
        canvas.drawLine(indicatorX, top + 9f * scaleY, indicatorX, top + 39f * scaleY, indicatorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Holds the gesture against scrolling parents until UP or CANCEL releases it.
                parent?.requestDisallowInterceptTouchEvent(true)
                handleTouchX(event.x)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                handleTouchX(event.x)
                true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    // Reports a click only for a completed press, not for a cancelled one.
                    super.performClick()
                }
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * Inverse of the indicator formula in onDraw. At 2x density in a 418 px wide view, left is 0
     * and scaleX is 2, so x = 209 gives (209 - 1) / 416 = 0.5, which maps to 0 for -45..45.
     * Touches beyond either end clamp to valueFrom or valueTo.
     */
    fun handleTouchX(x: Float) {
        val drawWidth = minOf(width.toFloat(), dpToPx(209f)).coerceAtLeast(1f)
        val left = (width - drawWidth) / 2f
        val scaleX = drawWidth / 209f
        val normalized = ((x - (left + 0.5f * scaleX)) / (208f * scaleX)).coerceIn(0f, 1f)
        val mapped = (valueTo - valueFrom) * normalized + valueFrom
        applyValue(mapped, fromUser = true)
    }

    fun dpToPx(value: Float): Float = value * resources.displayMetrics.density
}
