/*
 * Pairs an optional label with an enabled flag; active is always true.
 */
package app.spec

class FlagSetting(
    val label: String?,
    val enabled: Boolean,
) {
    val active = true

}
