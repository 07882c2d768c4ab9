/*
 * Two label-chosen callbacks. One replaces a SimpleTextNode's substituted text, either updating an
 * existing ParagraphCache or creating substitution and cache together, and then invalidates the
 * node. The other formats a TypeArgument as Kotlin projection text.
 */
package app.ui.callbacks

import kotlin.jvm.internal.K_2

import nodes.DrawInvalidation
import nodes.NodeLookup

import reflection.TypeArgument
import reflection.Variance

import richtext.AnnotatedText

class ProjectionRenderer(
    @JvmField val field: Any?,
    @JvmField val label: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (this.label) {
            0 -> {
                // applies a text substitution to the node and refreshes its cached layout
                var text: String = (input as AnnotatedText).text
                var node: SimpleTextNode = this.field as SimpleTextNode
                var substitution = node.substitution
                if (substitution != null) {
                    // Equal text skips the cache writes but still invalidates and returns true.
                    if (text != substitution.replacement) {
                        substitution.replacement = text
                        var cache = substitution.cache
                        if (cache != null) {
                            var style = node.style
                            var fontResolver = node.fontResolver
                            var overflow: Int = node.overflow
                            var softWrap: Boolean = node.softWrap
                            var maxLines: Int = node.maxLines
                            var minLines: Int = node.minLines
                            cache.text = text
                            // Style is copied without comparing layouts, and invalidation shifts
                            // once per change: 1 becomes 1 shl 2 or 2 = 6.
                            cache.style = style
                            cache.fontResolver = fontResolver
                            cache.overflow = overflow
                            cache.softWrap = softWrap
                            cache.maxLines = maxLines
                            cache.minLines = minLines
                            cache.invalidation = cache.invalidation shl 2 or 2L
                            cache.markDirty()
                        }
                    }
                } else {
                    // The substitution is built from node.text and the new text, and its cache
                    // gets its density from node.layoutCache().
                    var newSubstitution = SimpleTextNode.Substitution(node.text, text)
                    var newCache = ParagraphCache(text, node.style, node.fontResolver, node.overflow, node.softWrap, node.maxLines, node.minLines)
                    newCache.applyDensity(node.layoutCache().density)
                    newSubstitution.cache = newCache
                    node.substitution = newSubstitution
                }
                NodeLookup.requireNode(node).invalidateSemantics()
                NodeLookup.requireNode(node).invalidateMeasurements()
                DrawInvalidation.invalidateDraw(node)
                true
            }
            else -> {
                // renders a type argument as "*", "in T", "out T" or "T"
                var projection: TypeArgument = input as TypeArgument
                var variance = projection.variance
                // A null variance is read as the star projection, whatever the type holds.
                if (variance == null) {
                    "*"
                } else {
                    var type = projection.type
                    // K_2 types are rendered through d(true); any other type falls back to
                    // toString.
                    var typeText: String = (type as? K_2)?.d(true) ?: type.toString()
                    // The when has no else, so as an expression it must cover every Variance
                    // value: for type String, IN gives "in String", OUT gives "out String" and
                    // INVARIANT gives "String".
                    when (variance) {
                        Variance.INVARIANT -> typeText
                        Variance.IN -> "in $typeText"
                        Variance.OUT -> "out $typeText"
                    }
                }
            }
        }
    }
}
