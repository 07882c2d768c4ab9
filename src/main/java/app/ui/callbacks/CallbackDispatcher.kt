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
 * Single function object whose behaviour is picked by label; field holds the value that branch
 * casts and uses, so each label must be paired with a field of the matching type.
 */
class CallbackDispatcher(
    @JvmField val field: Any?,
    @JvmField val label: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (this.label) {
            0 -> {
                // applies a text substitution to the node and refreshes its cached layout
                var text: AnnotatedText = p as AnnotatedText
                var node: b_2 = this.field as b_2
                // A null value here takes the creation path below; otherwise the existing
                // substitution is updated in place.
                var substitution = node.E
                var noPlaceholders: List<Nothing> = emptyList()
                if (substitution != null) {
                    // Equal text leaves the cache untouched, but the node invalidations further
                    // down still run and true is still returned.
                    if (text != substitution.b) {
                        substitution.b = text
                        var cache = substitution.d
                        if (cache != null) {
                            var style = node.q
                            var fontResolver = node.r
                            var overflow: Int = node.t
                            var softWrap: Boolean = node.u
                            var maxLines: Int = node.v
                            var minLines: Int = node.w
                            cache.text = text
                            // Compared before cache.style is overwritten; afterwards the check
                            // would compare the style with itself.
                            var sameLayout: Boolean = style.hasSameLayoutAs(cache.style)
                            cache.style = style
                            if (!sameLayout) {
                                // Each change shifts the invalidation bits left by 2; a
                                // layout-affecting style change adds an extra shift, e.g. 1
                                // becomes 4 here and then 18 below.
                                cache.invalidation = cache.invalidation shl 2
                                cache.paragraphIntrinsics = null
                                cache.lastLayout = null
                            }
                            cache.fontResolver = fontResolver
                            cache.overflow = overflow
                            cache.softWrap = softWrap
                            cache.maxLines = maxLines
                            cache.minLines = minLines
                            // This path never supplies placeholders, so any earlier ones are
                            // dropped.
                            cache.placeholders = noPlaceholders
                            // Shift by 2, then set bit 1: 4 becomes 18.
                            cache.invalidation = cache.invalidation shl 2 or 2L
                            // Every text change drops the intrinsics and the last layout, so the
                            // next measure rebuilds them from the new text.
                            cache.paragraphIntrinsics = null
                            cache.lastLayout = null
                        }
                    }
                } else {
                    var newSubstitution = b_2.a_2(node.p, text)
                    var newCache = MultiParagraphCache(text, node.q, node.r, node.t, node.u, node.v, node.w, noPlaceholders)
                    // Density is applied before the cache is attached, so the first layout uses
                    // the node's current density.
                    newCache.applyDensity(node.t1().density)
                    newSubstitution.d = newCache
                    node.E = newSubstitution
                }
                // Runs on both paths so semantics, measurement and drawing all pick up the new
                // text.
                NodeLookup.requireNode(node).invalidateSemantics()
                NodeLookup.requireNode(node).invalidateMeasurements()
                DrawInvalidation.invalidateDraw(node)
                true
            }
            1 -> {
                // reads all logo templates, newest first
                var connection: DbConnection = p as DbConnection
                // Newest templates come first; the statement is closed in finally even when
                // reading a row throws.
                var statement: DbStatement = connection.prepare("SELECT * from logo_template ORDER BY dateTime DESC")
                try {
                    // Indexes are looked up by name once, before the loop, so column order in the
                    // table does not matter.
                    var columnIndex: Int = columnIndexOf(statement, "tableId")
                    var columnIndex2: Int = columnIndexOf(statement, "logoId")
                    var columnIndex3: Int = columnIndexOf(statement, "logoName")
                    var columnIndex4: Int = columnIndexOf(statement, "titleColor")
                    var columnIndex5: Int = columnIndexOf(statement, "titleAngle")
                    var columnIndex6: Int = columnIndexOf(statement, "imagePosition")
                    var columnIndex7: Int = columnIndexOf(statement, "mascotImageName")
                    var columnIndex8: Int = columnIndexOf(statement, "previewWidth")
                    var columnIndex9: Int = columnIndexOf(statement, "folderName")
                    var columnIndex10: Int = columnIndexOf(statement, "thumbImageName")
                    var columnIndex11: Int = columnIndexOf(statement, "mascotColors")
                    var columnIndex12: Int = columnIndexOf(statement, "fontName")
                    var columnIndex13: Int = columnIndexOf(statement, "fontPath")
                    var columnIndex14: Int = columnIndexOf(statement, "fontSize")
                    var columnIndex15: Int = columnIndexOf(statement, "textCenterX")
                    var columnIndex16: Int = columnIndexOf(statement, "textCenterY")
                    var columnIndex17: Int = columnIndexOf(statement, "textScaleX")
                    var columnIndex18: Int = columnIndexOf(statement, "textscaleY")
                    var columnIndex19: Int = columnIndexOf(statement, "text3dX")
                    var columnIndex20: Int = columnIndexOf(statement, "textCurve")
                    var columnIndex21: Int = columnIndexOf(statement, "templateScale")
                    var columnIndex22: Int = columnIndexOf(statement, "letterSpacing")
                    var columnIndex23: Int = columnIndexOf(statement, "outlineColor")
                    var columnIndex24: Int = columnIndexOf(statement, "outlineWidth")
                    var columnIndex25: Int = columnIndexOf(statement, "strokeWidth")
                    var columnIndex26: Int = columnIndexOf(statement, "strokeColor")
                    var columnIndex27: Int = columnIndexOf(statement, "backgroundColor")
                    var columnIndex28: Int = columnIndexOf(statement, "backgroundColorImage")
                    var columnIndex29: Int = columnIndexOf(statement, "dateTime")
                    var columnIndex30: Int = columnIndexOf(statement, "isNew")
                    var columnIndex31: Int = columnIndexOf(statement, "isFree")
                    var columnIndex32: Int = columnIndexOf(statement, "isSwap")
                    var templates: ArrayList<TemplateData> = ArrayList()
                    while (statement.step()) {
                        var template: TemplateData = TemplateData()
                        // The Long is narrowed to Int; ids outside Int range wrap around.
                        template.setTableId(statement.getLong(columnIndex).toInt())
                        template.setLogoId(if (!statement.isNull(columnIndex2)) statement.getText(columnIndex2) else null as String?)
                        template.setLogoName(if (!statement.isNull(columnIndex3)) statement.getText(columnIndex3) else null as String?)
                        template.setTitleColor(if (!statement.isNull(columnIndex4)) statement.getText(columnIndex4) else null as String?)
                        // Stored doubles are narrowed to Float and can lose precision.
                        template.setTitleAngle(statement.getDouble(columnIndex5).toFloat())
                        template.setImagePosition(if (!statement.isNull(columnIndex6)) statement.getText(columnIndex6) else null as String?)
                        template.setMascotImageName(if (!statement.isNull(columnIndex7)) statement.getText(columnIndex7) else null as String?)
                        template.setPreviewWidth(statement.getDouble(columnIndex8).toFloat())
                        template.setFolderName(if (!statement.isNull(columnIndex9)) statement.getText(columnIndex9) else null as String?)
                        template.setThumbImageName(if (!statement.isNull(columnIndex10)) statement.getText(columnIndex10) else null as String?)
                        var str: String? = if (!statement.isNull(columnIndex11)) statement.getText(columnIndex11) else null
                        // mascotColors holds a JSON array of strings; a new Gson instance is built
                        // for each row.
                        var mascotColors: ArrayList<String> = Gson().fromJson(str, MascotColorsTypeToken().type)
                        template.setMascotColors(mascotColors)
                        template.setFontName(if (!statement.isNull(columnIndex12)) statement.getText(columnIndex12) else null as String?)
                        template.setFontPath(if (!statement.isNull(columnIndex13)) statement.getText(columnIndex13) else null as String?)
                        template.setFontSize(statement.getDouble(columnIndex14).toFloat())
                        template.setTextCenterX(statement.getDouble(columnIndex15).toFloat())
                        template.setTextCenterY(statement.getDouble(columnIndex16).toFloat())
                        template.setTextScaleX(statement.getDouble(columnIndex17).toFloat())
                        template.setTextScaleY(statement.getDouble(columnIndex18).toFloat())
                        template.setText3dX(statement.getDouble(columnIndex19).toFloat())
                        template.setTextCurve(statement.getDouble(columnIndex20).toFloat())
                        template.setTemplateScale(statement.getDouble(columnIndex21).toFloat())
                        template.setLetterSpacing(statement.getDouble(columnIndex22).toFloat())
                        template.setOutlineColor(if (!statement.isNull(columnIndex23)) statement.getText(columnIndex23) else null as String?)
                        template.setOutlineWidth(statement.getDouble(columnIndex24).toFloat())
                        template.setStrokeWidth(statement.getDouble(columnIndex25).toFloat())
                        template.setStrokeColor(if (!statement.isNull(columnIndex26)) statement.getText(columnIndex26) else null as String?)
                        template.setBackgroundColor(if (!statement.isNull(columnIndex27)) statement.getText(columnIndex27) else null as String?)
                        template.setBackgroundColorImage(if (!statement.isNull(columnIndex28)) statement.getText(columnIndex28) else null as String?)
                        template.setDateTime(statement.getLong(columnIndex29))
                        // Only the low 32 bits are tested: 0 gives false, any other value true.
                        template.setNew(statement.getLong(columnIndex30).toInt() != 0)
                        template.setFree(statement.getLong(columnIndex31).toInt() != 0)
                        template.setSwap(statement.getLong(columnIndex32).toInt() != 0)
                        templates.add(template)
                    }
                    // A table with no rows yields an empty list, never null.
                    templates
                } finally {
                    statement.close()
                }
            }
            // Membership test against the captured collection.
            2 -> (this.field as Collection<*>).contains(p)
            3 -> {
                // keeps the stored text when it passes the check and is longer, else merges it in
                var text: String = p as String
                var passes: Boolean = TextChecks.passes(text)
                var stored: String = this.field as String
                // A passing text keeps whichever is longer, and a tie keeps the new text: stored
                // "abcd" with "ab" gives "abcd", with "abcde" gives "abcde".
                if (passes) {
                    if (text.length < stored.length) {
                        text = stored
                    }
                } else {
                    // A failing text is merged, with the stored text passed first.
                    text = TextMerger.merge(stored, text)
                }
                text
            }
            4 -> {
                // runs the stored action, the error itself is ignored
                (this.field as CompletionAction).invoke()
                Unit
            }
            else -> {
                // forwards the value to the stored callback
                var value: Long = p as Long
                (this.field as (Any?) -> Any?).invoke(value)
            }
        }
    }
}
