/*
 * Thin wrappers over two platform calls.
 */
package app.ui.handlers;

import android.app.ActivityManager;
import android.view.WindowInsetsController;

import java.util.List;

public final class SystemHelper {

    public static List getProcessExitReasons(ActivityManager am, String pkg, int maxNum) {
        // Pid 0 asks for exit records of every process of the package, capped at maxNum.
        return am.getHistoricalProcessExitReasons(pkg, 0, maxNum);
    }

    // 16 is the light navigation bars appearance flag.
    public static void setLightSystemBars(WindowInsetsController controller) {
        // Using the flag as both value and mask sets that one bit and leaves the other appearance
        // bits alone.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
