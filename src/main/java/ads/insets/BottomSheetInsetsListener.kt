package ads.insets

import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * [OnApplyWindowInsetsListener] that, once non-empty insets arrive, detaches itself from the sheet view
 * and uses the system bars' bottom inset as bottom margin of the confirm exit text.
 */
internal class BottomSheetInsetsListener(private val sheetView: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View?, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // -1 selects all inset types, -9 all of them except the IME
        windowInsets.takeIf {
            // Empty insets are skipped, so the listener stays registered until insets with content
            // arrive.
            it.getInsets(-1) != Insets.NONE ||
            it.getInsetsIgnoringVisibility(-9) != Insets.NONE ||
            it.displayCutout != null
        }?.also { insets ->
            ViewCompat.setOnApplyWindowInsetsListener(sheetView, null)
            // The listener is removed before the margin is set, so the margin comes only from the
            // first non-empty insets.
            sheetView.findViewById<View>(R.id.confirm_exit_text)
                .updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                }
        }
        // Insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
}
