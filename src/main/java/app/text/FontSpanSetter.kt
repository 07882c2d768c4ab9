/*
 * Applies the font of a SpanRecord to a range of a Spannable, called as a function of (record,
 * start, end). The record's family, weight, style and synthesis are resolved through the holder's
 * typeface spec. The resulting Typeface becomes a TypefaceSpan over that range.
 */
package app.text

import android.graphics.Typeface
import android.text.Spannable
import fonts.FontWeight
import fonts.TypefaceResult
import spans.TypefaceSpan
import spanstyle.SpanRecord
import typefaces.ImageRequest
import typefaces.TypefaceSpecHolder

class FontSpanSetter(
        val text: Spannable,
        val resolver: TypefaceSpecHolder
) : (SpanRecord, Int, Int) -> Unit {

    override fun invoke(span: SpanRecord, start: Int, end: Int) {
        val family = span.fontFamily
        val weight = span.fontWeight ?: FontWeight.Default
        val style = span.fontStyle?.value ?: 0
        val synthesis = span.fontSynthesis?.value ?: 0xFFFF
        val fontSpec = resolver.typefaceSpec
        val result = fontSpec.fontResolver.resolve(family, weight, style, synthesis)

        // results that are not already resolved are wrapped and cached on the spec
        val typeface = if (result !is TypefaceResult.Resolved) {
            // The new request receives the previous cache value and then replaces it, so
            // fontSpec.cache holds the latest request.
            val request = ImageRequest(result, fontSpec.cache)
            fontSpec.cache = request
            request.value
        } else {
            result.value
        }
        // A value that is not a Typeface throws ClassCastException here.
        val fontSpan = TypefaceSpan(typeface as Typeface)
        text.setSpan(fontSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
