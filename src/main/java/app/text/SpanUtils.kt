/*
 * Turns packed TextUnit and color values into Android text spans. The two conversion functions
 * give a pixel size for a unit, or NaN for unit types they do not handle. The setters add a span
 * only for a type or value they can map, always with exclusive bounds.
 */
package app.text

import android.os.LocaleList
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import app.common.LocaleSpec
import colors.ColorHelper
import kotlin.math.roundToInt
import units.Density
import units.TextUnit
import units.TextUnitType

object SpanUtils {
    // unit type 4294967296L is converted through the density, 8589934592L scales the base font size
    fun toPixels(unit: Long, baseFontSize: Float, density: Density): Float {
        if (TextUnit.equal(unit, TextUnit.UNSPECIFIED)) return baseFontSize
        val type = TextUnit.typeOf(unit)
        return when {
            TextUnitType.equal(type, 4294967296L) -> density.toPx(unit)
            TextUnitType.equal(type, 8589934592L) -> TextUnit.valueOf(unit) * baseFontSize
            else -> Float.NaN
        }
    }

    /**
     * Unlike toPixels, this has no UNSPECIFIED check. When fontScale is above 1.05, a density-type
     * unit is sized relative to the base instead. For example, if toSp(48) has value 24, a unit of
     * value 32 gives 32 / 24 * 48 = 64. At or below 1.05 the result matches toPixels.
     */
    fun toPixelsScaled(unit: Long, baseFontSize: Float, density: Density): Float {
        val type = TextUnit.typeOf(unit)
        return if (TextUnitType.equal(type, 4294967296L)) {
            val fs = density.fontScale
            if ((1.05 < fs)) {
                val sp = density.toSp(baseFontSize)
                TextUnit.valueOf(unit) / TextUnit.valueOf(sp) * baseFontSize
            } else {
                density.toPx(unit)
            }
        } else if (TextUnitType.equal(type, 8589934592L)) {
            TextUnit.valueOf(unit) * baseFontSize
        } else {
            Float.NaN
        }
    }

    // 16L stands for a color that is not set
    fun setForegroundColor(spannable: Spannable, color: Long, start: Int, end: Int) {
        if (color != 16L) spannable.setSpan(
                ForegroundColorSpan(ColorHelper.toArgb(color)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Density-type sizes become an AbsoluteSizeSpan in pixels rounded to the nearest integer,
     * since dip is false. Base-scaling sizes become a RelativeSizeSpan, and any other type adds no
     * span.
     */
    fun setFontSize(spannable: Spannable, size: Long, density: Density, start: Int, end: Int) {
        val type = TextUnit.typeOf(size)
        if (TextUnitType.equal(type, 4294967296L)) {
            spannable.setSpan(
                    AbsoluteSizeSpan(density.toPx(size).roundToInt(), false),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (TextUnitType.equal(type, 8589934592L)) {
            spannable.setSpan(RelativeSizeSpan(TextUnit.valueOf(size)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    /**
     * Null locales add nothing; otherwise every entry's locale goes into one LocaleList, in order.
     */
    fun setLocales(spannable: Spannable, locales: LocaleSpec?, start: Int, end: Int) {
        if(locales != null) {
            val localeList = LocaleList(*locales.map { it.locale }.toTypedArray())
            spannable.setSpan(LocaleSpan(localeList), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge is not covered by the span.
     */
    fun setSpan(spannable: Spannable, span: Any, start: Int, end: Int) {
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
