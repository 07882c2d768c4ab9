/*
 * The declared order sets RankedItem comparisons, with WARNING lowest and HIDDEN highest.
 */
package app.diagnostics

enum class Severity {
    WARNING,
    ERROR,
    HIDDEN
}
