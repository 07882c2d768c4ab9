/*
 * Three label-chosen callbacks; the last reads the activity theme's windowLightStatusBar and the
 * resources' night mode to return a Boolean that is true when the status bar should not be light.
 */
package app.ui.callbacks

import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.layout.q_2

import collectionkit.BaseCollection

class LightStatusBarResolver(
    @JvmField val field: Any?,
    @JvmField val label: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (this.label) {
            0 -> {
                q_2.a_2.w(input as q_2.a_2, this.field as q_2, 0, 0)
                Unit
            }
            // Delegates to BaseCollection.elementToString with the captured collection and the
            // input.
            1 -> BaseCollection.elementToString(this.field as BaseCollection<*>, input)
            else -> {
                // the theme's windowLightStatusBar decides when set, otherwise the night mode does
                var resources: Resources = input as Resources
                var attributes: TypedArray = (this.field as AppCompatActivity).getTheme().obtainStyledAttributes(
                    intArrayOf(android.R.attr.windowLightStatusBar)
                )
                var lightStatusBar: Boolean? =
                    if (attributes.hasValue(0)) attributes.getBoolean(
                        0,
                        false
                    ) else null
                // recycle must come after the last read from attributes.
                attributes.recycle()
                var darkTheme: Boolean = (resources.getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                // A set attribute overrides night mode: light true gives false even at night,
                // while an unset attribute with night mode yes gives true.
                if (lightStatusBar != null) {
                    darkTheme = !lightStatusBar
                }
                darkTheme
            }
        }
    }
}
