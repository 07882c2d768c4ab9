/*
 * Routes one call signature to five unrelated jobs, chosen by label at construction. The jobs are:
 * refreshing a text node's substituted text and cached layout, loading every logo_template row
 * into TemplateData objects, testing membership in a collection, picking or merging a string, and
 * running or forwarding to a stored action. The field holds whatever the chosen branch casts it
 * to, so pairing a label with the wrong field or input type throws ClassCastException at call
 * time. No state is kept between calls beyond the two constructor values.
 */
package app.ui.callbacks

import androidx.compose.foundation.text.modifiers.b_2

import app.logo.db.MascotColorsTypeToken

import app.spec.TemplateData

import com.google.gson.Gson

import dbutil.StatementUtil.columnIndexOf

import nodes.DrawInvalidation
import nodes.NodeLookup

import richtext.AnnotatedText

import sqlite.DbConnection
import sqlite.DbStatement

import tasks.CompletionAction

import textchecks.TextChecks

import textops.TextMerger

/**
 * Each instance is a one-argument function; label picks the branch of invoke and field is the
 * value that branch captured.
 */
class CallbackDispatcher(
    @JvmField val field: Any?,
    @JvmField val label: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Any label other than 0 to 4 falls to the last branch, which treats field as a function
        // and input as a Long and returns whatever that function returns.
        return when (this.label) {
            0 -> {
                // applies a text substitution to the node and refreshes its cached layout
                var text: AnnotatedText = input as AnnotatedText
                var node: b_2 = this.field as b_2
                // node.E is read once here; when it is null the else branch builds and stores a
                // new one, so the next call with the same node takes the update path instead.
                var substitution = node.E
                var noPlaceholders: List<Nothing> = emptyList()
                if (substitution != null) {
                    // Text equal to the current one skips every cache write, but the invalidations
                    // below still run and the branch still returns true.
                    if (text != substitution.b) {
                        substitution.b = text
                        var cache = substitution.d
                        // With no cache attached only the text is replaced; layout values from the
                        // node are copied only into an existing cache.
                        if (cache != null) {
                            var style = node.q
                            var fontResolver = node.r
                            var overflow: Int = node.t
                            var softWrap: Boolean = node.u
                            var maxLines: Int = node.v
                            var minLines: Int = node.w
                            cache.text = text
                            // The comparison must read cache.style before the next line overwrites
                            // it, otherwise the new style would be compared with itself.
                            var sameLayout: Boolean = style.hasSameLayoutAs(cache.style)
                            cache.style = style
                            if (!sameLayout) {
                                // A style that changes layout shifts the invalidation bits one
                                // extra time: starting from 1 it becomes 4 here and then 4 shl 2
                                // or 2 = 18 below, against 6 when the layout matches.
                                cache.invalidation = cache.invalidation shl 2
                                cache.paragraphIntrinsics = null
                                cache.lastLayout = null
                            }
                            cache.fontResolver = fontResolver
                            cache.overflow = overflow
                            cache.softWrap = softWrap
                            cache.maxLines = maxLines
                            cache.minLines = minLines
                            cache.placeholders = noPlaceholders
                            // This shift and the two clears below run on every text change,
                            // whether or not the style changed layout, so the cached intrinsics
                            // and last layout are always dropped here.
                            cache.invalidation = cache.invalidation shl 2 or 2L
                            cache.paragraphIntrinsics = null
                            cache.lastLayout = null
                        }
                    }
                } else {
                    // The new cache takes the same node values the update path copies, plus the
                    // density from node.t1(), and is attached to the substitution before that is
                    // stored on the node.
                    var newSubstitution = b_2.a_2(node.p, text)
                    var newCache = MultiParagraphCache(text, node.q, node.r, node.t, node.u, node.v, node.w, noPlaceholders)
                    newCache.applyDensity(node.t1().density)
                    newSubstitution.d = newCache
                    node.E = newSubstitution
                }
                // Semantics, measurement and draw are invalidated on all three paths, the
                // unchanged-text one included.
                NodeLookup.requireNode(node).invalidateSemantics()
                NodeLookup.requireNode(node).invalidateMeasurements()
                DrawInvalidation.invalidateDraw(node)
                true
            }
            1 -> {
                // reads all logo templates, newest first
                var connection: DbConnection = input as DbConnection
                // Rows come newest first because of the ORDER BY on dateTime; the statement is
                // closed in finally even when a read or parse throws.
                var statement: DbStatement = connection.prepare("SELECT * from logo_template ORDER BY dateTime DESC")
                try {
                    // Column positions are looked up once by name before the loop rather than per
                    // row, and the same indices are reused for every row.
                    var tableIdIndex: Int = columnIndexOf(statement, "tableId")
                    var logoIdIndex: Int = columnIndexOf(statement, "logoId")
                    var logoNameIndex: Int = columnIndexOf(statement, "logoName")
                    var titleColorIndex: Int = columnIndexOf(statement, "titleColor")
                    var titleAngleIndex: Int = columnIndexOf(statement, "titleAngle")
                    var imagePositionIndex: Int = columnIndexOf(statement, "imagePosition")
                    var mascotImageNameIndex: Int = columnIndexOf(statement, "mascotImageName")
                    var previewWidthIndex: Int = columnIndexOf(statement, "previewWidth")
                    var folderNameIndex: Int = columnIndexOf(statement, "folderName")
                    var thumbImageNameIndex: Int = columnIndexOf(statement, "thumbImageName")
                    var mascotColorsIndex: Int = columnIndexOf(statement, "mascotColors")
                    var fontNameIndex: Int = columnIndexOf(statement, "fontName")
                    var fontPathIndex: Int = columnIndexOf(statement, "fontPath")
                    var fontSizeIndex: Int = columnIndexOf(statement, "fontSize")
                    var textCenterXIndex: Int = columnIndexOf(statement, "textCenterX")
                    var textCenterYIndex: Int = columnIndexOf(statement, "textCenterY")
                    var textScaleXIndex: Int = columnIndexOf(statement, "textScaleX")
                    var textScaleYIndex: Int = columnIndexOf(statement, "textscaleY")
                    var text3dXIndex: Int = columnIndexOf(statement, "text3dX")
                    var textCurveIndex: Int = columnIndexOf(statement, "textCurve")
                    var templateScaleIndex: Int = columnIndexOf(statement, "templateScale")
                    var letterSpacingIndex: Int = columnIndexOf(statement, "letterSpacing")
                    var outlineColorIndex: Int = columnIndexOf(statement, "outlineColor")
                    var outlineWidthIndex: Int = columnIndexOf(statement, "outlineWidth")
                    var strokeWidthIndex: Int = columnIndexOf(statement, "strokeWidth")
                    var strokeColorIndex: Int = columnIndexOf(statement, "strokeColor")
                    var backgroundColorIndex: Int = columnIndexOf(statement, "backgroundColor")
                    var backgroundColorImageIndex: Int = columnIndexOf(statement, "backgroundColorImage")
                    var dateTimeIndex: Int = columnIndexOf(statement, "dateTime")
                    var isNewIndex: Int = columnIndexOf(statement, "isNew")
                    var isFreeIndex: Int = columnIndexOf(statement, "isFree")
                    var isSwapIndex: Int = columnIndexOf(statement, "isSwap")
                    var templates: ArrayList<TemplateData> = ArrayList()
                    // step() advances to the next row and returns false after the last, so an
                    // empty table yields an empty list.
                    while (statement.step()) {
                        var template: TemplateData = TemplateData()
                        // toInt keeps only the low 32 bits of the stored long.
                        template.setTableId(statement.getLong(tableIdIndex).toInt())
                        // Text columns are checked with isNull so SQL NULL becomes Kotlin null;
                        // the numeric columns below are read directly without that check.
                        template.setLogoId(if (!statement.isNull(logoIdIndex)) statement.getText(logoIdIndex) else null)
                        template.setLogoName(if (!statement.isNull(logoNameIndex)) statement.getText(logoNameIndex) else null)
                        template.setTitleColor(if (!statement.isNull(titleColorIndex)) statement.getText(titleColorIndex) else null)
                        // Real columns are read as Double and narrowed to Float, which keeps about
                        // seven significant digits.
                        template.setTitleAngle(statement.getDouble(titleAngleIndex).toFloat())
                        template.setImagePosition(if (!statement.isNull(imagePositionIndex)) statement.getText(imagePositionIndex) else null)
                        template.setMascotImageName(if (!statement.isNull(mascotImageNameIndex)) statement.getText(mascotImageNameIndex) else null)
                        template.setPreviewWidth(statement.getDouble(previewWidthIndex).toFloat())
                        template.setFolderName(if (!statement.isNull(folderNameIndex)) statement.getText(folderNameIndex) else null)
                        template.setThumbImageName(if (!statement.isNull(thumbImageNameIndex)) statement.getText(thumbImageNameIndex) else null)
                        var mascotColorsJson: String? = if (!statement.isNull(mascotColorsIndex)) statement.getText(mascotColorsIndex) else null
                        // The stored JSON text is parsed by Gson into the type reported by
                        // MascotColorsTypeToken().type, with a fresh Gson instance created for
                        // each row.
                        var mascotColors: ArrayList<String> = Gson().fromJson(mascotColorsJson, MascotColorsTypeToken().type)
                        template.setMascotColors(mascotColors)
                        template.setFontName(if (!statement.isNull(fontNameIndex)) statement.getText(fontNameIndex) else null)
                        template.setFontPath(if (!statement.isNull(fontPathIndex)) statement.getText(fontPathIndex) else null)
                        template.setFontSize(statement.getDouble(fontSizeIndex).toFloat())
                        template.setTextCenterX(statement.getDouble(textCenterXIndex).toFloat())
                        template.setTextCenterY(statement.getDouble(textCenterYIndex).toFloat())
                        template.setTextScaleX(statement.getDouble(textScaleXIndex).toFloat())
                        template.setTextScaleY(statement.getDouble(textScaleYIndex).toFloat())
                        template.setText3dX(statement.getDouble(text3dXIndex).toFloat())
                        template.setTextCurve(statement.getDouble(textCurveIndex).toFloat())
                        template.setTemplateScale(statement.getDouble(templateScaleIndex).toFloat())
                        template.setLetterSpacing(statement.getDouble(letterSpacingIndex).toFloat())
                        template.setOutlineColor(if (!statement.isNull(outlineColorIndex)) statement.getText(outlineColorIndex) else null)
                        template.setOutlineWidth(statement.getDouble(outlineWidthIndex).toFloat())
                        template.setStrokeWidth(statement.getDouble(strokeWidthIndex).toFloat())
                        template.setStrokeColor(if (!statement.isNull(strokeColorIndex)) statement.getText(strokeColorIndex) else null)
                        template.setBackgroundColor(if (!statement.isNull(backgroundColorIndex)) statement.getText(backgroundColorIndex) else null)
                        template.setBackgroundColorImage(if (!statement.isNull(backgroundColorImageIndex)) statement.getText(backgroundColorImageIndex) else null)
                        template.setDateTime(statement.getLong(dateTimeIndex))
                        // Integer flags become Boolean by any non-zero value: 1 or 2 gives true, 0
                        // gives false.
                        template.setNew(statement.getLong(isNewIndex).toInt() != 0)
                        template.setFree(statement.getLong(isFreeIndex).toInt() != 0)
                        template.setSwap(statement.getLong(isSwapIndex).toInt() != 0)
                        templates.add(template)
                    }
                    // The list is the value of the try expression and is returned after finally
                    // has closed the statement.
                    templates
                } finally {
                    statement.close()
                }
            }
            // Returns whether the captured collection contains the input, by that collection's own
            // contains rule.
            2 -> (this.field as Collection<*>).contains(input)
            3 -> {
                // keeps the stored text when it passes the check and is longer, else merges it in
                var text: String = input as String
                // Whether the input passes TextChecks decides between keeping the longer string
                // and merging the two.
                var passes: Boolean = TextChecks.passes(text)
                var stored: String = this.field as String
                if (passes) {
                    // A passing input shorter than the stored one is replaced: stored "abcdef" and
                    // input "abc" give "abcdef"; an equal or longer input is kept as is.
                    if (text.length < stored.length) {
                        text = stored
                    }
                } else {
                    // A failing input goes through TextMerger.merge with the stored string first
                    // and the input second, and the merge result is returned.
                    text = TextMerger.merge(stored, text)
                }
                text
            }
            4 -> {
                // runs the stored action, the error itself is ignored
                (this.field as CompletionAction).invoke()
                // Whatever the action returns is discarded and Unit is returned.
                Unit
            }
            else -> {
                // forwards the value to the stored callback
                var value: Long = input as Long
                (this.field as (Any?) -> Any?).invoke(value)
            }
        }
    }
}
