/*
 * Lets the user erase parts of a bitmap and paint them back, showing the result scaled to fit the
 * view. setBitmap keeps an unchanged copy as the mask and an editable copy written through
 * drawCanvas, and fitBitmapToView builds the screen matrix, its inverse and the on-screen bounds
 * that touch handling depends on. Each gesture maps touches into bitmap coordinates and paints
 * segments at once with drawPath. On release the whole path is recorded in undoStack and redoStack
 * is cleared. redraw rebuilds the editable copy from the mask by replaying undoStack, and
 * onHistoryChanged fires after loading, resetting or finishing a stroke.
 */
package com.tordevik.esportlogo.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.min

class OwnLogoEraserView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    /**
     * One finished gesture as recorded for replay by redraw; path is in bitmap coordinates and
     * brushWidth is already converted to bitmap pixels by scaleBrushWidth.
     */
    data class EraserStroke(
        val mode: BrushMode,
        val path: Path,
        val brushWidth: Float,
    )

    enum class BrushMode {
        ERASE,
        RESTORE,
    }

    /**
     * Unchanged copy of the loaded image, used as the source for RESTORE strokes through
     * restoreShader and as the starting image for redraw.
     */
    private var maskBitmap: Bitmap? = null
    /**
     * Edited image shown on screen; drawCanvas is the only thing that writes into it.
     */
    private var drawBitmap: Bitmap? = null
    private var drawCanvas: Canvas? = null
    private var restoreShader: BitmapShader? = null
    private var currentPath: Path? = null
    /**
     * End of the previous segment in bitmap coordinates, so each MOVE draws only the new piece.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Brush preview circle in view coordinates, shown only while the finger is inside bounds.
     */
    private var cursorVisible = false
    private var cursorX = 0f
    private var cursorY = 0f

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        isDither = true
    }
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // CLEAR makes every pixel under the stroke fully transparent in drawBitmap.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * Gets restoreShader only for the length of a RESTORE draw, so pixels under the stroke are
     * copied back from the mask.
     */
    private val restorePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isDither = true
    }
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    /**
     * displayMatrix maps bitmap pixels to view pixels and inverseMatrix does the reverse; bounds
     * is the bitmap's rectangle on screen.
     */
    private val displayMatrix = Matrix()
    private val inverseMatrix = Matrix()
    private val bounds = RectF()
    /**
     * Scratch arrays reused so touches and width conversion allocate nothing.
     */
    private val touchPoint = FloatArray(2)
    private val matrixValues = FloatArray(9)

    var brushMode: BrushMode = BrushMode.ERASE
    /**
     * Diameter in screen pixels; converted to bitmap pixels whenever a stroke is drawn.
     */
    private var brushDiameter = 20f
    private val undoStack = ArrayList<EraserStroke>()
    private val redoStack = ArrayList<EraserStroke>()

    var onHistoryChanged: (() -> Unit)? = null

    fun setBitmap(bitmap: Bitmap) {
        reset()
        // The caller's bitmap is used directly only if it is already mutable ARGB_8888; otherwise
        // a temporary copy is made and recycled in finally.
        val base = if (bitmap.config == Bitmap.Config.ARGB_8888 && bitmap.isMutable) {
            bitmap
        } else {
            source@ bitmap.copy(Bitmap.Config.ARGB_8888, true)!!
        }
        try {
            // The mask copy is immutable and the draw copy mutable, so only the draw copy can back
            // a Canvas.
            val maskCopy = base.copy(Bitmap.Config.ARGB_8888, false)
            val drawCopy = base.copy(Bitmap.Config.ARGB_8888, true)
            maskBitmap = maskCopy
            drawBitmap = drawCopy
            drawCanvas = Canvas(drawCopy)
            restoreShader = BitmapShader(
                maskCopy,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP,
            )
        } catch (error: OutOfMemoryError) {
            // Drops any half-built state so the view is left empty rather than holding one bitmap
            // without the other.
            reset()
            throw error
        } finally {
            // Recycles only the temporary copy, never the bitmap passed in.
            if (base != bitmap && !base.isRecycled) {
                base.recycle()
            }
        }
        undoStack.clear()
        redoStack.clear()
        // While the view has no size yet this returns early, and onSizeChanged fits the bitmap
        // later.
        fitBitmapToView()
        onHistoryChanged?.invoke()
        invalidate()
    }

    /**
     * Recycles both bitmaps, so they must not be used afterwards; the view then draws nothing and
     * declines touches.
     */
    fun reset() {
        currentPath = null
        drawCanvas = null
        restoreShader = null
        undoStack.clear()
        redoStack.clear()
        maskBitmap?.recycle()
        drawBitmap?.recycle()
        maskBitmap = null
        drawBitmap = null
        onHistoryChanged?.invoke()
        invalidate()
    }

    /**
     * Sets the on-screen brush size, with a minimum of 1 px.
     */
    fun setBrushDiameterPx(diameterPx: Float) {
        brushDiameter = diameterPx.coerceAtLeast(1f)
    }

    /**
     * Centers the bitmap at the largest uniform scale that fits. A 1000x500 view and a 400x400
     * bitmap give scale min(2.5, 1.25) = 1.25, dx = 250 and dy = 0, so bounds becomes 250..750 by
     * 0..500.
     */
    fun fitBitmapToView() {
        val bitmap = drawBitmap ?: return
        if (width <= 0 || height <= 0 || bitmap.width <= 0 || bitmap.height <= 0) return
        displayMatrix.reset()
        val scale = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val dx = (width - bitmap.width * scale) / 2f
        val dy = (height - bitmap.height * scale) / 2f
        displayMatrix.postScale(scale, scale)
        displayMatrix.postTranslate(dx, dy)
        displayMatrix.invert(inverseMatrix)
        bounds.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        displayMatrix.mapRect(bounds)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitBitmapToView()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = drawBitmap ?: return
        canvas.drawBitmap(bitmap, displayMatrix, bitmapPaint)
        if (cursorVisible) {
            // The radius stays in screen pixels because the preview is drawn on the view canvas,
            // not into the bitmap.
            canvas.drawCircle(cursorX, cursorY, brushDiameter / 2f, cursorPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no image, or while disabled, the gesture is declined so the event can go elsewhere.
        if (drawBitmap == null || maskBitmap == null || !isEnabled) return false
        // Keeps scrolling parents from taking over the drag.
        parent?.requestDisallowInterceptTouchEvent(true)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cursorVisible = bounds.contains(event.x, event.y)
                if (cursorVisible) {
                    cursorX = event.x
                    cursorY = event.y
                }
                invalidate()
                // A press outside the image is consumed but starts no stroke, so the MOVE and UP
                // events that follow find currentPath null.
                if (!cursorVisible) {
                    return true
                }
                val point = mapToBitmap(event.x, event.y) ?: return true
                // A tiny segment so that a single tap already paints a dot.
                val path = Path().apply {
                    moveTo(point.first, point.second)
                    lineTo(point.first + 0.1f, point.second + 0.1f)
                }
                // currentPath collects the whole gesture for history, while only the new pieces
                // are painted as it grows.
                currentPath = path
                lastX = point.first
                lastY = point.second
                drawPath(brushMode, Path(path), scaleBrushWidth(brushDiameter))
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                cursorVisible = bounds.contains(event.x, event.y)
                if (cursorVisible) {
                    cursorX = event.x
                    cursorY = event.y
                }
                invalidate()
                val path = currentPath ?: return true
                // Points outside bounds are skipped, and the next point inside is joined to
                // lastX/lastY by a straight segment.
                val point = mapToBitmap(event.x, event.y) ?: return true
                // Painting only the new segment avoids drawing the earlier part of the stroke
                // again.
                val segment = Path().apply {
                    moveTo(lastX, lastY)
                    lineTo(point.first, point.second)
                }
                path.lineTo(point.first, point.second)
                lastX = point.first
                lastY = point.second
                drawPath(brushMode, segment, scaleBrushWidth(brushDiameter))
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // No stroke was started, so the cursor is hidden and nothing enters the history.
                val path = currentPath ?: run {
                    cursorVisible = false
                    invalidate()
                    return true
                }
                val point = mapToBitmap(event.x, event.y)
                if (point != null) {
                    val segment = Path().apply {
                        moveTo(lastX, lastY)
                        lineTo(point.first, point.second)
                    }
                    path.lineTo(point.first, point.second)
                    drawPath(brushMode, segment, scaleBrushWidth(brushDiameter))
                    invalidate()
                }
                // A copy of the path is stored, with its width taken from the current diameter and
                // scale. Every new stroke empties redoStack.
                undoStack += EraserStroke(brushMode, Path(path), scaleBrushWidth(brushDiameter))
                redoStack.clear()
                currentPath = null
                cursorVisible = false
                invalidate()
                onHistoryChanged?.invoke()
            }
        }
        return true
    }

    private fun drawPath(mode: BrushMode, path: Path, brushWidth: Float) {
        val target = drawCanvas ?: return
        when (mode) {
            BrushMode.ERASE -> {
                erasePaint.strokeWidth = brushWidth
                target.drawPath(path, erasePaint)
            }
            BrushMode.RESTORE -> {
                restorePaint.strokeWidth = brushWidth
                // The shader is set with no local matrix and drawCanvas also works in bitmap
                // coordinates, so mask pixels line up one-to-one with drawBitmap. The shader is
                // removed again afterwards.
                restorePaint.shader = restoreShader
                target.drawPath(path, restorePaint)
                restorePaint.shader = null
            }
        }
    }

    fun redraw() {
        val mask = maskBitmap ?: return
        if (drawBitmap == null) return
        (drawCanvas ?: return).apply {
            // Clearing to transparent before drawing the mask means the result depends only on the
            // mask and the strokes in undoStack, replayed in order.
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            drawBitmap(mask, 0f, 0f, null)
        }
        undoStack.forEach { drawPath(it.mode, it.path, it.brushWidth) }
        invalidate()
    }

    /**
     * Converts a view point to bitmap coordinates, or returns null outside bounds. With the matrix
     * from the fitBitmapToView example, (500, 250) maps to (200, 200), and results are clamped to
     * the bitmap's edges.
     */
    fun mapToBitmap(x: Float, y: Float): Pair<Float, Float>? {
        val bitmap = drawBitmap ?: return null
        if (!bounds.contains(x, y)) return null
        touchPoint[0] = x
        touchPoint[1] = y
        inverseMatrix.mapPoints(touchPoint)
        return Pair(
            touchPoint[0].coerceIn(0f, bitmap.width.toFloat()),
            touchPoint[1].coerceIn(0f, bitmap.height.toFloat()),
        )
    }

    /**
     * Converts a screen width into bitmap pixels using the uniform scale, so 20 px at scale 1.25
     * gives 16. A non-positive scale falls back to 1, and the result is never below 1.
     */
    fun scaleBrushWidth(value: Float): Float {
        displayMatrix.getValues(matrixValues)
        val scale = matrixValues[Matrix.MSCALE_X].takeIf { it > 0f } ?: 1f
        return (value / scale).coerceAtLeast(1f)
    }
}
