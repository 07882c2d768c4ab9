/*
 * Holds one app-wide DefaultSettings instance, exposed to Java as a static field.
 */
package app.common

import app.core.DefaultSettings

@Suppress("MemberVisibilityCanBePrivate")
object AppConstants {

    @JvmField
    val defaultSettings = DefaultSettings()
}
