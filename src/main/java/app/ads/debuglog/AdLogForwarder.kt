/*
 * Checks each logged message for one of four ad manager markers and copies matching messages into
 * the debug data logger as ADS entries. The entry's color depends on the log priority.
 */
package app.ads.debuglog

import android.util.Log
import qa.DebugDataLogger
import qa.DebugLogEntry
import qa.LogCategory

class AdLogForwarder(private val debugDataLogger: DebugDataLogger) : ne.a_2.c_2() {
    /**
     * The markers are matched as substrings anywhere in the message. The tag argument is never
     * checked.
     */
    private val tags = listOf(
        "[InterstitialManager]",
        "[RewardedManager]",
        "[NativeAdManager]",
        "[BannerManager]"
    )
    private val priorityColors = mapOf(
        Log.INFO to 0xFFFFFF00.toInt(),  // yellow
        Log.ERROR to 0xFFFF0000.toInt()  // red
    )

    override fun i(tag: String?, priority: Int, message: String, t: Throwable?) {
        if (tags.any { message.contains(it) }) {
            // Only INFO and ERROR have their own colors. Any other priority, for example Log.WARN,
            // gets opaque white 0xFFFFFFFF.
            val color = priorityColors.getOrDefault(priority, 0xFFFFFFFF.toInt())
            // The entry title comes from the logger's own tag, not the incoming tag, and its
            // status is left empty.
            debugDataLogger.record(
                DebugLogEntry(
                    timestamp = System.currentTimeMillis(),
                    category = LogCategory.ADS,
                    title = debugDataLogger.tag,
                    message = message,
                    status = "",
                    colorRes = color
                )
            )
        }
    }
}
