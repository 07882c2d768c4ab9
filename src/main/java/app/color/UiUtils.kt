/*
 * Collects view helpers: color parsing that falls back to black, dp-to-pixel conversion,
 * aspect-fit sizing, a non-empty check that shows an error on a TextInputLayout, and a short
 * Snackbar on an activity's root view.
 */
package app.color

import android.content.res.Resources
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.tordevik.esportlogo.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

object UiUtils {
    /**
     * Null or unparseable input, such as "xyz", gives Color.BLACK instead of an exception.
     */
    @JvmStatic
    fun parseColorOrDefault(color: String?): Int {
        return try {
            color?.let { Color.parseColor(it) } ?: Color.BLACK
        } catch (exception: Exception) {
            Color.BLACK
        }
    }


/**
 * Uses the system display density and truncates: 10 dp at density 2.75 gives 27.5, which becomes
 * 27.
 */
@JvmStatic
fun dpToPx(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Scales an sw×sh box to fit inside width×height while keeping its ratio. For example, fitting
 * 400×200 into 100×40 first gives 100×50; since 50 exceeds 40, both sides shrink by 40/50 to
 * 80×40. Portrait sources start from the full height instead.
 */
@JvmStatic
fun fitAspectSize(width: Double, height: Double, sw: Double, sh: Double): DoubleArray {
    val ratio = sw / sh
    val result = doubleArrayOf(0.0, 0.0)
    if (ratio >= 1) {
        result[0] = width
        result[1] = width / sw * sh
        if (result[1] > height) {
            result[0] = height / result[1] * width
            result[1] = height / result[1] * result[1]
        }
    } else {
        result[0] = height / sh * sw
        result[1] = height
        if (result[0] > width) {
            result[1] = width / result[0] * height
            result[0] = width / result[0] * result[0]

        }
    }
    return result
}

/**
 * Clears the error and returns true for non-empty text; null or empty text sets the
 * enter_description error and returns false.
 */
@JvmStatic
fun validateNotEmpty(layout: TextInputLayout, text: Editable?): Boolean =
        if (!TextUtils.isEmpty(text)) {
            layout.error = null
            true
        } else {
            layout.error = layout.context.getString(R.string.enter_description)
            false
        }
}


fun showSnackbar(activity: AppCompatActivity, message: String) {
    Snackbar.make(activity.getWindow().decorView.rootView, message, Snackbar.LENGTH_SHORT).show()
}
