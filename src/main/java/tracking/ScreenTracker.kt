package tracking

import android.app.Activity
import android.util.Log

/** Records which screen is shown; the screens call it once their content view is set. */
object ScreenTracker {

    @JvmStatic
    fun track(activity: Activity) {
        Log.d("ScreenTracker", activity.javaClass.simpleName)
    }

    @JvmStatic
    fun setup(activity: Activity) = track(activity)
}
