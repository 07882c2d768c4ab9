package app.ui.pro.onboarding

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets

import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

fun StartLikeProActivity.applyWindowInsets() {
    // Handle window insets on Android 9 and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val content = findViewById<View>(android.R.id.content)
        val child = findContentChild<View>(0)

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

fun <V> StartLikeProActivity.findContentChild(index: Int): V {
    val content = findViewById<ViewGroup>(android.R.id.content)
    val firstChild = content.getChildAt(0) as ViewGroup
    // This cast is unchecked, so a wrong child type or missing index fails only where the caller
    // uses the result.
    return firstChild.getChildAt(index) as V
}

enum class UpgradeStyle {
    PRICE_TOP, PRICE_BOTTOM, DEFAULT
}

/**
 * Keeps the close button below the status bar: its top margin takes the part of the top inset that
 * the content view does not already clear.
 */
class WindowInsetsListener(private val child: View, private val content: View) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val location = IntArray(2)
        content.getLocationOnScreen(location)
        val params = child.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = maxOf(0, insets.systemWindowInsetTop - location[1])
        child.layoutParams = params
        return insets
    }
}
