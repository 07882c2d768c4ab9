package app.httpengine

import ui.Host

import pager.PagerScroll

import text.LayoutInput
import text.LayoutResult
import text.Style

import androidx.compose.ui.layout.Placeable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import graphics.Colors

import java.io.IOException

import app.spec.TemplateData

import animation.AnimationFrame
import animation.Converters
import builtins.TypeNameSerializer
import db.QueryHelper
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorKind
import descriptors.Descriptors
import disk.DiskStore
import engine.ClientEngine
import serial.PolymorphicTypeSerializer
import sqlite.DbConnection

import kotlin.math.roundToInt

// Runs one of several small tasks on [target], chosen by [kind].
class TaskCallback(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * This constructor always selects kind 1, the pager scroll task.
     */
    constructor(target: PagerScroll, token: Host.Marker) : this(target, 1)

    /**
     * Each kind expects its own argument type, and a mismatch throws ClassCastException. Kinds 0
     * to 7 return early, and any other kind falls through to the animation frame handling at the
     * end.
     */
    override fun invoke(arg: Any?): Any {
        when (this.kind) {
            // The engine is closed whatever the argument is, including null.
            0 -> {
                val th = arg as Throwable?
                (this.target as ClientEngine).close()
                return Unit
            }
            1 -> {
                val newTarget = arg as Float
                val scroller = this.target as PagerScroll
                val pageSize = scroller.state.pageSize()
                val state = scroller.state
                // A page size of zero gives 0 pages, so the pager stays on the current page
                // instead of dividing by zero. roundToInt rounds ties upward: 250f over a page
                // size of 100 gives 2.5, which becomes 3, while -250f gives -2.5, which becomes
                // -2.
                val pages = (if (pageSize != 0) newTarget / state.pageSize() else 0.0f).roundToInt()
                // The offset is applied to the current page and passed through coercePage before
                // the scroll is requested.
                val page = state.coercePage(state.currentPage() + pages)
                state.scrollRequests.request(page)
                return Unit
            }
            2 -> {
                val scope = arg as Placeable.PlacementScope
                val placeables = this.target as ArrayList<*>
                val size = placeables.size
                for (i in 0 until size) {
                    // Every placeable is placed at the origin (0, 0), so they stack on top of each
                    // other. An empty list places nothing.
                    Placeable.PlacementScope.y(scope, placeables[i] as Placeable, 0, 0)
                }
                return Unit
            }
            3 -> {
                val delegateTextLayouts = arg as MutableList<Any?>
                val node = this.target as androidx.compose.foundation.text.modifiers.b_2
                val layout = node.t1().n
                // The result is true only when an existing layout was rebuilt with the merged
                // style and added to the list. With no layout, the list is left unchanged.
                val textLayout: LayoutResult?
                if (layout != null) {
                    val layoutInput = layout.input
                    val text = layoutInput.text
                    val style = Style.merge(node.q, Colors.DEFAULT, 0L, null, null, null, null, 0L, null, 0L, null, null, 0, 0,
                            0L, 16777214)
                    val density = layoutInput.density
                    val layoutDirection = layoutInput.layoutDirection
                    val placeholders = layoutInput.placeholders
                    val maxLines = layoutInput.maxLines
                    val softWrap = layoutInput.softWrap
                    val overflow = layoutInput.overflow
                    val fontResolver = layoutInput.fontResolver
                    val constraints = layoutInput.constraints
                    val newInput = LayoutInput(text, style, placeholders, maxLines, softWrap, overflow, density, layoutDirection, fontResolver, constraints)
                    val paragraphs = layout.paragraphs
                    val size = layout.size
                    textLayout = LayoutResult(newInput, paragraphs, size)
                    delegateTextLayouts.add(textLayout)
                } else {
                    textLayout = null
                }
                return textLayout != null
            }
            4 -> {
                val conn = arg as DbConnection
                // Rows come back newest first by dateTime.
                val query_ = conn.prepare("SELECT * from logo_template ORDER BY dateTime DESC")
                val result = ArrayList<TemplateData>()
                // The finally block closes the statement even when a column lookup, a row read or
                // JSON parsing throws.
                try {
                    // Column indices are looked up once, before any row is read.
                    val columnIndex = QueryHelper.columnIndex(query_, "tableId")
                    val columnIndex2 = QueryHelper.columnIndex(query_, "logoId")
                    val columnIndex3 = QueryHelper.columnIndex(query_, "logoName")
                    val columnIndex4 = QueryHelper.columnIndex(query_, "titleColor")
                    val columnIndex5 = QueryHelper.columnIndex(query_, "titleAngle")
                    val columnIndex6 = QueryHelper.columnIndex(query_, "imagePosition")
                    val columnIndex7 = QueryHelper.columnIndex(query_, "mascotImageName")
                    val columnIndex8 = QueryHelper.columnIndex(query_, "previewWidth")
                    val columnIndex9 = QueryHelper.columnIndex(query_, "folderName")
                    val columnIndex10 = QueryHelper.columnIndex(query_, "thumbImageName")
                    val columnIndex11 = QueryHelper.columnIndex(query_, "mascotColors")
                    val columnIndex12 = QueryHelper.columnIndex(query_, "fontName")
                    val columnIndex13 = QueryHelper.columnIndex(query_, "fontPath")
                    val columnIndex14 = QueryHelper.columnIndex(query_, "fontSize")
                    val columnIndex15 = QueryHelper.columnIndex(query_, "textCenterX")
                    val columnIndex16 = QueryHelper.columnIndex(query_, "textCenterY")
                    val columnIndex17 = QueryHelper.columnIndex(query_, "textScaleX")
                    val columnIndex18 = QueryHelper.columnIndex(query_, "textscaleY")
                    val columnIndex19 = QueryHelper.columnIndex(query_, "text3dX")
                    val columnIndex20 = QueryHelper.columnIndex(query_, "textCurve")
                    val columnIndex21 = QueryHelper.columnIndex(query_, "templateScale")
                    val columnIndex22 = QueryHelper.columnIndex(query_, "letterSpacing")
                    val columnIndex23 = QueryHelper.columnIndex(query_, "outlineColor")
                    val columnIndex24 = QueryHelper.columnIndex(query_, "outlineWidth")
                    val columnIndex25 = QueryHelper.columnIndex(query_, "strokeWidth")
                    val columnIndex26 = QueryHelper.columnIndex(query_, "strokeColor")
                    val columnIndex27 = QueryHelper.columnIndex(query_, "backgroundColor")
                    val columnIndex28 = QueryHelper.columnIndex(query_, "backgroundColorImage")
                    val columnIndex29 = QueryHelper.columnIndex(query_, "dateTime")
                    val columnIndex30 = QueryHelper.columnIndex(query_, "isNew")
                    val columnIndex31 = QueryHelper.columnIndex(query_, "isFree")
                    val columnIndex32 = QueryHelper.columnIndex(query_, "isSwap")
                    while (query_.step()) {
                        val templateData = TemplateData()
                        // Integer columns are read as Long and narrowed to Int, and values outside
                        // the Int range wrap around.
                        templateData.setTableId(query_.getLong(columnIndex).toInt())
                        // Text columns are checked for NULL first, and only those map NULL to
                        // null. Numeric columns are read directly.
                        templateData.setLogoId(if (query_.isNull(columnIndex2)) null else query_.getText(columnIndex2))
                        templateData.setLogoName(if (query_.isNull(columnIndex3)) null else query_.getText(columnIndex3))
                        templateData.setTitleColor(if (query_.isNull(columnIndex4)) null else query_.getText(columnIndex4))
                        // REAL columns are read as Double and narrowed to Float, which can lose
                        // precision.
                        templateData.setTitleAngle(query_.getDouble(columnIndex5).toFloat())
                        templateData.setImagePosition(if (query_.isNull(columnIndex6)) null else query_.getText(columnIndex6))
                        templateData.setMascotImageName(if (query_.isNull(columnIndex7)) null else query_.getText(columnIndex7))
                        templateData.setPreviewWidth(query_.getDouble(columnIndex8).toFloat())
                        templateData.setFolderName(if (query_.isNull(columnIndex9)) null else query_.getText(columnIndex9))
                        templateData.setThumbImageName(if (query_.isNull(columnIndex10)) null else query_.getText(columnIndex10))
                        val value = if (query_.isNull(columnIndex11)) null else query_.getText(columnIndex11)
                        // mascotColors is stored as a JSON array of strings and parsed with a new
                        // Gson on every row; a NULL column gives null.
                        val mascotColors: ArrayList<String>? = Gson().fromJson(value, object : TypeToken<ArrayList<String>>() {}.type)
                        templateData.setMascotColors(mascotColors)
                        templateData.setFontName(if (query_.isNull(columnIndex12)) null else query_.getText(columnIndex12))
                        templateData.setFontPath(if (query_.isNull(columnIndex13)) null else query_.getText(columnIndex13))
                        templateData.setFontSize(query_.getDouble(columnIndex14).toFloat())
                        templateData.setTextCenterX(query_.getDouble(columnIndex15).toFloat())
                        templateData.setTextCenterY(query_.getDouble(columnIndex16).toFloat())
                        templateData.setTextScaleX(query_.getDouble(columnIndex17).toFloat())
                        templateData.setTextScaleY(query_.getDouble(columnIndex18).toFloat())
                        templateData.setText3dX(query_.getDouble(columnIndex19).toFloat())
                        templateData.setTextCurve(query_.getDouble(columnIndex20).toFloat())
                        templateData.setTemplateScale(query_.getDouble(columnIndex21).toFloat())
                        templateData.setLetterSpacing(query_.getDouble(columnIndex22).toFloat())
                        templateData.setOutlineColor(if (query_.isNull(columnIndex23)) null else query_.getText(columnIndex23))
                        templateData.setOutlineWidth(query_.getDouble(columnIndex24).toFloat())
                        templateData.setStrokeWidth(query_.getDouble(columnIndex25).toFloat())
                        templateData.setStrokeColor(if (query_.isNull(columnIndex26)) null else query_.getText(columnIndex26))
                        templateData.setBackgroundColor(if (query_.isNull(columnIndex27)) null else query_.getText(columnIndex27))
                        templateData.setBackgroundColorImage(if (query_.isNull(columnIndex28)) null else query_.getText(columnIndex28))
                        templateData.setDateTime(query_.getLong(columnIndex29))
                        // Flags are stored as integers, and any nonzero value counts as true.
                        templateData.setNew(query_.getLong(columnIndex30).toInt() != 0)
                        templateData.setFree(query_.getLong(columnIndex31).toInt() != 0)
                        templateData.setSwap(query_.getLong(columnIndex32).toInt() != 0)
                        result.add(templateData)
                    }
                    return result
                } finally {
                    query_.close()
                }
            }
            5 -> {
                // A null cause does nothing. A non-null cause is passed to the target only when
                // the target's check returns false.
                val cause = arg as Throwable?
                if (cause != null && !(this.target as io.ktor.utils.io.a_2).c()) {
                    this.target.a(cause)
                }
                return Unit
            }
            6 -> {
                // Any call, with an IOException or null, sets onError, and the error itself is not
                // kept.
                val error = arg as IOException?
                val emitter = this.target as DiskStore
                emitter.onError = true
                return Unit
            }
            7 -> {
                // Elements are indexed in the order they are added, so "type" is element 0 and
                // "value" is element 1. The serializer's annotations are copied onto the
                // descriptor.
                val buildSerialDescriptor = arg as DescriptorBuilder
                DescriptorBuilder.element(buildSerialDescriptor, "type", TypeNameSerializer.descriptor)
                val serializer = this.target as PolymorphicTypeSerializer
                DescriptorBuilder.element(buildSerialDescriptor, "value",
                        Descriptors.build("kotlinx.serialization.Polymorphic<" + serializer.baseClass.displayName() + ">", DescriptorKind.Default,
                        arrayOf<Descriptor>()))
                val annotations = serializer.annotations
                buildSerialDescriptor.annotations = annotations
                return Unit
            }
        }
        // Fallback for every other kind: the frame's current value and its velocity, converted
        // back from vector form, are passed to the target callback.
        val frame = arg as AnimationFrame
        val value = frame.valueState.value
        val velocity = Converters.DEFAULT.fromVector.invoke(frame.velocity)
        (this.target as (Any?, Any?) -> Any?).invoke(value, velocity)
        return Unit
    }
}
