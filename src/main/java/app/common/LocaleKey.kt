/*
 * Wraps a Locale as a map or set key, comparing locales by language tag.
 */
package app.common

import java.util.Locale

class LocaleKey(val locale: Locale) {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleKey) return false
        return if (this === other) true else locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    /**
     * Hashes the same tag that equals compares, so equal keys hash alike.
     */
    override fun hashCode(): Int = locale.toLanguageTag().hashCode()

    override fun toString(): String = locale.toLanguageTag()
}
