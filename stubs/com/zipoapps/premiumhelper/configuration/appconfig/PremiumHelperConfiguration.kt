// Stand-in for the configuration of com.zipoapps.premiumhelper: what the Application hands the SDK.
package com.zipoapps.premiumhelper.configuration.appconfig

import android.app.Activity
import com.zipoapps.premiumhelper.RemoteConfigProvider
import com.zipoapps.premiumhelper.configuration.RemoteConfig

class PremiumHelperConfiguration(
    val mainActivityClass: Class<out Activity>,
    val introActivityClass: Class<out Activity>?,
    val pushMessageListener: Any?,
    val rateDialogConfiguration: Any?,
    val startLikeProActivityLayout: IntArray,
    val startLikeProTextNoTrial: Int?,
    val startLikeProTextTrial: Int?,
    val relaunchPremiumActivityLayout: IntArray,
    val relaunchOneTimeActivityLayout: IntArray,
    val isDebugMode: Boolean,
    val adManagerTestAds: Boolean,
    val useTestLayouts: Boolean,
    val configMap: Map<String, String>
) {
    /** The remote value when one is set, else the Application's default, else the key's own. */
    fun get(param: RemoteConfig): String {
        val remote = RemoteConfigProvider.get()
        return if (remote.hasValue(param.key)) remote.getString(param.key, param.default)
        else configMap[param.key] ?: param.default
    }

    class Builder(val isDebugMode: Boolean) {
        var mainActivityClass: Class<out Activity>? = null
        var introActivityClass: Class<out Activity>? = null
        var pushMessageListener: Any? = null
        var rateDialogConfiguration: Any? = null
        var startLikeProActivityLayout = IntArray(0)
        var startLikeProTextNoTrial: Int? = null
        var startLikeProTextTrial: Int? = null
        var relaunchPremiumActivityLayout = IntArray(0)
        var relaunchOneTimeActivityLayout = IntArray(0)
        var adManagerTestAds = false
        var useTestLayouts = false
        val configMap = HashMap<String, String>()

        fun setRemoteDefault(param: RemoteConfig, value: Any) {
            configMap[param.key] = value.toString()
        }
    }
}
