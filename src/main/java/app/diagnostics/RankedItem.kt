/*
 * Orders items only by severity, using the enum's declaration order: WARNING, then ERROR, then
 * HIDDEN.
 */
package app.diagnostics

abstract class RankedItem : Comparable<RankedItem> {
    final override fun compareTo(other: RankedItem): Int {
        return severity().compareTo(other.severity())
    }

    abstract fun severity(): Severity
}
