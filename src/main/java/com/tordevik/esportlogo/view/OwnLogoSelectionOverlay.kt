/*
 * Draws a dashed outline around the selected sticker and places four tappable handle views at its
 * transformed corners. updateCorners writes the sticker's four mapped corners into the shared
 * cornerPoints array. onDraw, updateHandlePositions and getTouchDistanceRatio each call it first
 * and then read that array. The overlay consumes no touches itself; only the handles react, and a
 * finger lifted from a handle reports that handle's CornerAction through onCornerActionClick. Call
 * setSelectedSticker when the selection changes and refreshSelection when the selected sticker
 * moves, so the handles and outline are recomputed.
 */
package com.tordevik.esportlogo.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import f5.MatrixSticker
import f5.RectSticker
import f5.Sticker
import v1.I_2
import kotlin.math.hypot

/**
 * The two-argument constructor passes a default style of 0, which lets the view be inflated from
 * XML.
 */
class OwnLogoSelectionOverlay(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    /**
     * The order of the handles list ties each action to a corner: CLOSE sits at top-left, FLIP at
     * top-right, ROTATE_LEFT at bottom-left and SCALE at bottom-right.
     */
    enum class CornerAction {
        CLOSE,
        FLIP,
        ROTATE_LEFT,
        SCALE,
    }

    enum class Corner {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
    }

    enum class DragMode {
        NONE,
        MOVE,
        SCALE,
    }

    private var selectedSticker: Sticker? = null
    private var dragMode = DragMode.NONE
    private var lastX = 0f
    private var lastY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragStartOffset = 0f
    private var pendingCallback: Me.F_2? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Holds four x,y pairs. For a RectSticker they are top-left, top-right, bottom-left,
     * bottom-right. Every updateCorners call overwrites them.
     */
    private val cornerPoints = FloatArray(8)
    /**
     * Reset and rebuilt on every draw instead of being allocated each frame.
     */
    private val outlinePath = Path()
    private val screenLocation = IntArray(2)

    /**
     * Invoked when a finger lifts from a handle, before the parent's touch interception is
     * re-enabled.
     */
    var onCornerActionClick: ((CornerAction) -> Unit)? = null
    var onScaleHandleDrag: ((Float) -> Unit)? = null
    var onMoveHandleDrag: ((Float, Float) -> Unit)? = null

    /**
     * updateHandlePositions addresses these views by index 0 to 3, so reordering this list moves
     * actions to other corners.
     */
    private val handles = listOf(
        createHandle(2131231190, CornerAction.CLOSE),
        createHandle(2131231191, CornerAction.FLIP),
        createHandle(2131231192, CornerAction.ROTATE_LEFT),
        createHandle(2131231193, CornerAction.SCALE),
    )

    /**
     * Sizes scale with density: at density 2 the stroke is 3px, with 12px dashes and 8px gaps.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7634FE")
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1.5f)
        pathEffect = DashPathEffect(floatArrayOf(dpToPx(6f), dpToPx(4f)), 0f)
    }

    init {
        // FrameLayout skips onDraw by default, so without this call the outline would never
        // render.
        setWillNotDraw(false)
        // Handles are centred on the corners and overhang the sticker, so child clipping stays off
        // to keep them fully drawn near the edges.
        clipChildren = false
        clipToPadding = false
        isClickable = false

        handles.forEach { addView(it) }
    }

    /**
     * Only MatrixSticker and RectSticker are kept; null or any other type clears the selection and
     * hides the whole overlay.
     */
    fun setSelectedSticker(sticker: Sticker?) {
        val nextSelected = when (sticker) {
            is MatrixSticker, is RectSticker -> sticker
            else -> null
        }

        selectedSticker = nextSelected

        val shouldShow = nextSelected != null
        visibility = if (shouldShow) VISIBLE else GONE
        setHandlesVisible(shouldShow)
        // Returns early if the view has not been laid out yet; onLayout repeats the positioning
        // once it has a size.
        updateHandlePositions()
        invalidate()
    }

    /**
     * Leaves the overlay's own visibility unchanged and only re-syncs the handles and outline with
     * the current selection.
     */
    fun refreshSelection() {
        setHandlesVisible(selectedSticker != null)
        updateHandlePositions()
        invalidate()
    }

    /**
     * Builds a 48dp touch target with a 28dp icon centred inside it, so the tappable area is
     * larger than the visible icon.
     */
    fun createHandle(iconRes: Int, action: CornerAction): FrameLayout {
        val handle = FrameLayout(context).apply {
            layoutParams = LayoutParams(dpToPx(48), dpToPx(48))
            isClickable = true
            isFocusable = true
            setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    // Returning true on DOWN is what makes the handle receive the later UP.
                    // Disallowing interception stops a scrolling parent from taking the gesture.
                    MotionEvent.ACTION_DOWN -> {
                        parent?.requestDisallowInterceptTouchEvent(true)
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        onCornerActionClick?.invoke(action)
                        parent?.requestDisallowInterceptTouchEvent(false)
                        true
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        parent?.requestDisallowInterceptTouchEvent(false)
                        true
                    }

                    else -> false
                }
            }
        }

        val iconView = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(dpToPx(28), dpToPx(28), Gravity.CENTER)
            background = context.getDrawable(2131230980)
            elevation = dpToPx(4f)
            setImageResource(iconRes)
            setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6))
            imageTintList = ColorStateList.valueOf(Color.parseColor("#121212"))
            I_2.d_2.l(this, dpToPx(4f))
        }

        handle.addView(iconView)
        return handle
    }

    private fun setHandlesVisible(visible: Boolean) {
        handles.forEach { handle ->
            handle.visibility = if (visible) VISIBLE else GONE
        }
    }


    /**
     * Before the first layout the handle's width is 0, so the 48dp size stands in. For centre
     * (100,200) and size 96 the handle lands at x 52, y 152.
     */
    fun positionHandle(handle: FrameLayout, center: Pair<Float, Float>) {
        val size = if (handle.width > 0) handle.width else dpToPx(48)
        handle.x = center.first - size / 2f
        handle.y = center.second - size / 2f
    }

    // Smaller values lie further towards the given corner.
    fun cornerOffset(corner: Corner, x: Float, y: Float): Float = when (corner) {
        Corner.TOP_LEFT -> x + y
        // For TOP_RIGHT, point (100,0) scores -100 and (0,0) scores 0, so the right-hand point
        // wins.
        Corner.TOP_RIGHT -> -x + y
        Corner.BOTTOM_LEFT -> x - y
        Corner.BOTTOM_RIGHT -> -x - y
    }

    // Picks the mapped point that lies furthest towards the given corner.
    fun cornerPoint(corner: Corner): Pair<Float, Float> {
        // The first pair starts as best and is replaced only by a strictly smaller score, so ties
        // keep the earlier point. A diamond with corners (0,-1) and (-1,0) ties at -1 for
        // TOP_LEFT.
        var bestX = cornerPoints[0]
        var bestY = cornerPoints[1]
        var bestScore = cornerOffset(corner, bestX, bestY)

        for (i in 2 until cornerPoints.size step 2) {
            val x = cornerPoints[i]
            val y = cornerPoints[i + 1]
            val score = cornerOffset(corner, x, y)
            if (score < bestScore) {
                bestX = x
                bestY = y
                bestScore = score
            }
        }

        return Pair(bestX, bestY)
    }
    fun updateHandlePositions() {
        // A zero size means layout has not happened, and handle sizes and positions would be
        // meaningless.
        if (width == 0 || height == 0) {
            return
        }

        if (!updateCorners()) {
            setHandlesVisible(false)
            return
        }

        setHandlesVisible(true)
        positionHandle(handles[0], cornerPoint(Corner.TOP_LEFT))
        positionHandle(handles[1], cornerPoint(Corner.TOP_RIGHT))
        positionHandle(handles[2], cornerPoint(Corner.BOTTOM_LEFT))
        positionHandle(handles[3], cornerPoint(Corner.BOTTOM_RIGHT))
    }

    // Fills cornerPoints with the four transformed corners of the selected sticker.
    fun updateCorners(): Boolean {
        val sticker = selectedSticker
        when (sticker) {
            is MatrixSticker -> {
                if (cornerPoints.size < 8) {
                    throw IllegalArgumentException("dst must have at least 8 values")
                }
                val points = FloatArray(8)
                sticker.getPoints(points)
                sticker.matrix.mapPoints(cornerPoints, points)
            }
            is RectSticker -> {
                if (cornerPoints.size < 8) {
                    throw IllegalArgumentException("dst must have at least 8 values")
                }
                // Copies the bounds so the inset below does not alter the sticker's own rectangle.
                val bounds = RectF(sticker.bounds)
                val padding = sticker.padding
                if (padding > 0f) {
                    // A negative inset grows the rectangle: padding 8 turns (0,0,100,50) into
                    // (-8,-8,108,58).
                    bounds.inset(-padding, -padding)
                }
                val points = floatArrayOf(
                    bounds.left, bounds.top,
                    bounds.right, bounds.top,
                    bounds.left, bounds.bottom,
                    bounds.right, bounds.bottom,
                )
                // Scaling is applied before rotation, both about the centre. scaleX 2 on
                // (0,0,100,50) moves the left edge to -50 and the right edge to 150.
                val matrix = Matrix()
                if (sticker.scaleX != 1f || sticker.scaleY != 1f) {
                    matrix.postScale(sticker.scaleX, sticker.scaleY, bounds.centerX(), bounds.centerY())
                }
                if (sticker.rotation != 0) {
                    matrix.postRotate(sticker.rotation.toFloat(), bounds.centerX(), bounds.centerY())
                }
                matrix.mapPoints(cornerPoints, points)
            }
            else -> return false
        }
        return true
    }

    fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    /**
     * Truncates toward zero: 28dp at density 2.625 gives 73.5, which becomes 73px.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    // Distance of a raw screen touch from the centre of the selection, at least 1.
    fun getTouchDistanceRatio(rawX: Float, rawY: Float): Float {
        // Returns the neutral value 1 when nothing is selected.
        if (!updateCorners()) {
            return 1f
        }
        // Raw coordinates are screen-based, so subtracting this view's screen origin puts the
        // touch in the same space as cornerPoints.
        getLocationOnScreen(screenLocation)
        val x = rawX - screenLocation[0]
        val y = rawY - screenLocation[1]
        // The centre is the mean of the four corners. With centre (100,100), a local touch at
        // (130,140) gives a distance of 50.
        val centerX = (cornerPoints[0] + cornerPoints[2] + cornerPoints[4] + cornerPoints[6]) / 4f
        val centerY = (cornerPoints[1] + cornerPoints[3] + cornerPoints[5] + cornerPoints[7]) / 4f
        val touchDistance =
            hypot((x - centerX).toDouble(), (y - centerY).toDouble())
                .toFloat()
        // Clamped to at least 1, so a touch exactly on the centre yields 1 rather than 0.
        return touchDistance.coerceAtLeast(1f)
    }


    /**
     * The overlay never intercepts or consumes events, so touches outside the handles reach the
     * views underneath, while the handles still get theirs through their own listeners.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean = false

    /**
     * Positions the handles once the size is known, because setSelectedSticker may have run before
     * layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateHandlePositions()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Corners are recomputed on every draw, so the outline follows the sticker's current
        // transform.
        if (!updateCorners()) {
            return
        }

        outlinePath.reset()
        // The path visits the corners as 0, 1, 3, 2, which traces the perimeter instead of
        // crossing the diagonal between the bottom corners.
        outlinePath.moveTo(cornerPoints[0], cornerPoints[1])
        outlinePath.lineTo(cornerPoints[2], cornerPoints[3])
        outlinePath.lineTo(cornerPoints[6], cornerPoints[7])
        outlinePath.lineTo(cornerPoints[4], cornerPoints[5])
        outlinePath.close()
        canvas.drawPath(outlinePath, borderPaint)
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
