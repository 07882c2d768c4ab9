// Stand-in for the remote config that com.zipoapps.premiumhelper reads:
// values set by a test, else the caller's default, read directly or through AdCoroutineUtils.getString.
package com.zipoapps.premiumhelper

object RemoteConfigProvider {
    private val values = HashMap<String, String>()

    @JvmStatic
    fun get(): RemoteConfigProvider = this

    fun getString(key: String, default: String): String = values[key] ?: default

    fun hasValue(key: String): Boolean = values.containsKey(key)

    /** Tests only; null removes the value. */
    @JvmStatic
    fun setForTest(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
    }
}

object AdCoroutineUtils {
    @JvmStatic
    fun getString(config: RemoteConfigProvider, key: String, default: String): String = config.getString(key, default)
}
