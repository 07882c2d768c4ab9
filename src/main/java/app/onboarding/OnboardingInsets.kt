package app.onboarding

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatImageView

import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

fun applyWindowInsets(activity: StartLikeProActivity) {
    // Handle window insets on Android 9 and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val content = activity.findViewById<View>(android.R.id.content)
        val child = findContentChild<AppCompatImageView>(activity, 0)

        // Wait for the first layout pass
        content.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the insets listener is installed only after the first layout
                // pass.
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Apply insets listener
                child.setOnApplyWindowInsetsListener(
                    WindowInsetsListener(
                        child,
                        content
                    )
                )
                // Asks for a new insets dispatch so the listener runs even if insets were already
                // delivered.
                child.requestApplyInsets()
            }
        })
    }
}

fun <V> findContentChild(activity: StartLikeProActivity, index: Int): V {
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    val firstChild = content.getChildAt(0) as ViewGroup
    // This cast is unchecked, so a wrong child type or missing index fails only where the caller
    // uses the result.
    return firstChild.getChildAt(index) as V
}
