/*
 * Packs unrelated one-argument callbacks into one function object: the constructor stores a
 * receiver and a kind code, and invoke casts both the receiver and the argument to what that kind
 * needs. Kinds 0 to 7 close an engine, move a pager, place children, restyle a text layout, load
 * logo templates from SQLite, pass on a failure, flag a disk store and fill a serial descriptor.
 * Any other kind reads an animation frame and hands its value and velocity to a two-argument
 * function. A receiver or argument of the wrong type makes that branch's cast throw.
 */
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
     * Builds the pager callback: kind is fixed at 1, and the marker is accepted but not kept.
     */
    constructor(target: PagerScroll, token: Host.Marker) : this(target, 1)

    /**
     * Each branch returns its own value through the Any return type: Unit for most kinds, a
     * Boolean for kind 3 and a list for kind 4, so callers must know which kind they built to use
     * the result.
     */
    override fun invoke(arg: Any?): Any {
        when (this.kind) {
            0 -> {
                val cause = arg as Throwable?
                (this.target as ClientEngine).close()
                return Unit
            }
            1 -> {
                val newTarget = arg as Float
                val scroller = this.target as PagerScroll
                val pageSize = scroller.state.pageSize()
                val state = scroller.state
                // Converts the offset into whole pages, rounding to the nearest: with page size
                // 400, an offset of 900 gives 2.25 and so 2 pages, and -650 gives -1.625 and so
                // -2. A page size of 0 yields 0 pages instead of dividing by zero.
                val pages = (if (pageSize != 0) newTarget / state.pageSize() else 0.0f).roundToInt()
                // The step is relative to the current page, and the sum goes through coercePage
                // before it is requested.
                val page = state.coercePage(state.currentPage() + pages)
                state.scrollRequests.request(page)
                return Unit
            }
            2 -> {
                val scope = arg as Placeable.PlacementScope
                val placeables = this.target as ArrayList<*>
                // Children are placed in list order, each passed to y with both offsets 0.
                val size = placeables.size
                for (i in 0 until size) {
                    Placeable.PlacementScope.y(scope, placeables[i] as Placeable, 0, 0)
                }
                return Unit
            }
            3 -> {
                val delegateTextLayouts = arg as MutableList<Any?>
                val node = this.target as androidx.compose.foundation.text.modifiers.b_2
                // The node's current layout may be null, in which case nothing is added and the
                // result is false.
                val layout = node.t1().n
                val textLayout: LayoutResult?
                if (layout != null) {
                    val layoutInput = layout.input
                    val text = layoutInput.text
                    // Only the style changes: it comes from Style.merge over node.q and
                    // Colors.DEFAULT, while text, density, direction, placeholders, line limit,
                    // wrapping, overflow, fonts and constraints are copied from the old input.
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
                    // The old paragraphs and size are reused as they are, so the text is not
                    // measured again here.
                    textLayout = LayoutResult(newInput, paragraphs, size)
                    // The new layout is appended to the caller's list rather than returned.
                    delegateTextLayouts.add(textLayout)
                } else {
                    textLayout = null
                }
                // True means exactly one layout was appended; false leaves the list unchanged.
                return textLayout != null
            }
            4 -> {
                val conn = arg as DbConnection
                // Rows come newest first, ordered by dateTime descending.
                val statement = conn.prepare("SELECT * from logo_template ORDER BY dateTime DESC")
                val result = ArrayList<TemplateData>()
                // The finally block closes the statement on every exit, including when a column
                // lookup or a row read throws.
                try {
                    // Column positions are looked up once by name, before stepping, and reused for
                    // every row.
                    val tableIdIndex = QueryHelper.columnIndex(statement, "tableId")
                    val logoIdIndex = QueryHelper.columnIndex(statement, "logoId")
                    val logoNameIndex = QueryHelper.columnIndex(statement, "logoName")
                    val titleColorIndex = QueryHelper.columnIndex(statement, "titleColor")
                    val titleAngleIndex = QueryHelper.columnIndex(statement, "titleAngle")
                    val imagePositionIndex = QueryHelper.columnIndex(statement, "imagePosition")
                    val mascotImageNameIndex = QueryHelper.columnIndex(statement, "mascotImageName")
                    val previewWidthIndex = QueryHelper.columnIndex(statement, "previewWidth")
                    val folderNameIndex = QueryHelper.columnIndex(statement, "folderName")
                    val thumbImageNameIndex = QueryHelper.columnIndex(statement, "thumbImageName")
                    val mascotColorsIndex = QueryHelper.columnIndex(statement, "mascotColors")
                    val fontNameIndex = QueryHelper.columnIndex(statement, "fontName")
                    val fontPathIndex = QueryHelper.columnIndex(statement, "fontPath")
                    val fontSizeIndex = QueryHelper.columnIndex(statement, "fontSize")
                    val textCenterXIndex = QueryHelper.columnIndex(statement, "textCenterX")
                    val textCenterYIndex = QueryHelper.columnIndex(statement, "textCenterY")
                    val textScaleXIndex = QueryHelper.columnIndex(statement, "textScaleX")
                    val textScaleYIndex = QueryHelper.columnIndex(statement, "textscaleY")
                    val text3dXIndex = QueryHelper.columnIndex(statement, "text3dX")
                    val textCurveIndex = QueryHelper.columnIndex(statement, "textCurve")
                    val templateScaleIndex = QueryHelper.columnIndex(statement, "templateScale")
                    val letterSpacingIndex = QueryHelper.columnIndex(statement, "letterSpacing")
                    val outlineColorIndex = QueryHelper.columnIndex(statement, "outlineColor")
                    val outlineWidthIndex = QueryHelper.columnIndex(statement, "outlineWidth")
                    val strokeWidthIndex = QueryHelper.columnIndex(statement, "strokeWidth")
                    val strokeColorIndex = QueryHelper.columnIndex(statement, "strokeColor")
                    val backgroundColorIndex = QueryHelper.columnIndex(statement, "backgroundColor")
                    val backgroundColorImageIndex = QueryHelper.columnIndex(statement, "backgroundColorImage")
                    val dateTimeIndex = QueryHelper.columnIndex(statement, "dateTime")
                    val isNewIndex = QueryHelper.columnIndex(statement, "isNew")
                    val isFreeIndex = QueryHelper.columnIndex(statement, "isFree")
                    val isSwapIndex = QueryHelper.columnIndex(statement, "isSwap")
                    // step moves to the next row and is false once the rows run out, so an empty
                    // table gives an empty list.
                    while (statement.step()) {
                        val templateData = TemplateData()
                        // tableId is read as a Long and narrowed to Int, which keeps only the low
                        // 32 bits.
                        templateData.setTableId(statement.getLong(tableIdIndex).toInt())
                        // Text columns are checked for NULL, which becomes null; the numeric
                        // columns below are read directly.
                        templateData.setLogoId(if (statement.isNull(logoIdIndex)) null else statement.getText(logoIdIndex))
                        templateData.setLogoName(if (statement.isNull(logoNameIndex)) null else statement.getText(logoNameIndex))
                        templateData.setTitleColor(if (statement.isNull(titleColorIndex)) null else statement.getText(titleColorIndex))
                        // Real columns are read as Double and narrowed to Float.
                        templateData.setTitleAngle(statement.getDouble(titleAngleIndex).toFloat())
                        templateData.setImagePosition(if (statement.isNull(imagePositionIndex)) null else statement.getText(imagePositionIndex))
                        templateData.setMascotImageName(if (statement.isNull(mascotImageNameIndex)) null else statement.getText(mascotImageNameIndex))
                        templateData.setPreviewWidth(statement.getDouble(previewWidthIndex).toFloat())
                        templateData.setFolderName(if (statement.isNull(folderNameIndex)) null else statement.getText(folderNameIndex))
                        templateData.setThumbImageName(if (statement.isNull(thumbImageNameIndex)) null else statement.getText(thumbImageNameIndex))
                        val mascotColorsJson = if (statement.isNull(mascotColorsIndex)) null else statement.getText(mascotColorsIndex)
                        // mascotColors is stored as a JSON array of strings and parsed with a new
                        // Gson on every row; a NULL column gives null.
                        val mascotColors: ArrayList<String>? = Gson().fromJson(mascotColorsJson, object : TypeToken<ArrayList<String>>() {}.type)
                        templateData.setMascotColors(mascotColors)
                        templateData.setFontName(if (statement.isNull(fontNameIndex)) null else statement.getText(fontNameIndex))
                        templateData.setFontPath(if (statement.isNull(fontPathIndex)) null else statement.getText(fontPathIndex))
                        templateData.setFontSize(statement.getDouble(fontSizeIndex).toFloat())
                        templateData.setTextCenterX(statement.getDouble(textCenterXIndex).toFloat())
                        templateData.setTextCenterY(statement.getDouble(textCenterYIndex).toFloat())
                        templateData.setTextScaleX(statement.getDouble(textScaleXIndex).toFloat())
                        templateData.setTextScaleY(statement.getDouble(textScaleYIndex).toFloat())
                        templateData.setText3dX(statement.getDouble(text3dXIndex).toFloat())
                        templateData.setTextCurve(statement.getDouble(textCurveIndex).toFloat())
                        templateData.setTemplateScale(statement.getDouble(templateScaleIndex).toFloat())
                        templateData.setLetterSpacing(statement.getDouble(letterSpacingIndex).toFloat())
                        templateData.setOutlineColor(if (statement.isNull(outlineColorIndex)) null else statement.getText(outlineColorIndex))
                        templateData.setOutlineWidth(statement.getDouble(outlineWidthIndex).toFloat())
                        templateData.setStrokeWidth(statement.getDouble(strokeWidthIndex).toFloat())
                        templateData.setStrokeColor(if (statement.isNull(strokeColorIndex)) null else statement.getText(strokeColorIndex))
                        templateData.setBackgroundColor(if (statement.isNull(backgroundColorIndex)) null else statement.getText(backgroundColorIndex))
                        templateData.setBackgroundColorImage(if (statement.isNull(backgroundColorImageIndex)) null else statement.getText(backgroundColorImageIndex))
                        // dateTime stays a full Long, the same value the query sorts on.
                        templateData.setDateTime(statement.getLong(dateTimeIndex))
                        // Flags are stored as integers and read as true when nonzero, for example
                        // 1 is true and 0 is false, after the Long is narrowed to Int.
                        templateData.setNew(statement.getLong(isNewIndex).toInt() != 0)
                        templateData.setFree(statement.getLong(isFreeIndex).toInt() != 0)
                        templateData.setSwap(statement.getLong(isSwapIndex).toInt() != 0)
                        result.add(templateData)
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return result
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val cause = arg as Throwable?
                if (cause != null && !(this.target as io.ktor.utils.io.a_2).c()) {
                    this.target.a(cause)
                }
                return Unit
            }
            6 -> {
                val error = arg as IOException?
                val emitter = this.target as DiskStore
                // The flag is set on every call, whatever the error value, null included.
                emitter.onError = true
                return Unit
            }
            7 -> {
                val buildSerialDescriptor = arg as DescriptorBuilder
                // The descriptor gets two elements, added in this order: type, described by
                // TypeNameSerializer.descriptor, then value.
                DescriptorBuilder.element(buildSerialDescriptor, "type", TypeNameSerializer.descriptor)
                val serializer = this.target as PolymorphicTypeSerializer
                // The value element's name wraps the base class display name, so a base class
                // shown as Shape gives kotlinx.serialization.Polymorphic<Shape>, built with the
                // default kind and no child descriptors.
                DescriptorBuilder.element(buildSerialDescriptor, "value",
                        Descriptors.build("kotlinx.serialization.Polymorphic<" + serializer.baseClass.displayName() + ">", DescriptorKind.Default,
                        arrayOf<Descriptor>()))
                val annotations = serializer.annotations
                // The serializer's annotations are carried over to the descriptor being built.
                buildSerialDescriptor.annotations = annotations
                return Unit
            }
        }
        // Reached for any kind outside 0 to 7, negative ones included.
        val frame = arg as AnimationFrame
        val value = frame.valueState.value
        // The frame's velocity vector is converted back to a plain value with Converters.DEFAULT
        // before the call.
        val velocity = Converters.DEFAULT.fromVector.invoke(frame.velocity)
        (this.target as (Any?, Any?) -> Any?).invoke(value, velocity)
        return Unit
    }
}
