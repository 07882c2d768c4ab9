/*
 * Sets the horizontal padding of MainActivity's container so a row of fixed-width items is centred
 * when it fits the screen. When the row does not fit, it uses a small fixed inset instead. The
 * item count and gap come from the constructor. Top and bottom padding are read back and kept
 * unchanged.
 */
package editor;

import android.view.ViewGroup;

import com.tordevik.esportlogo.activity.MainActivity;

import app.color.UiUtils;
import databinding.ActivityBinder;
import kotlin.jvm.internal.Intrinsics;

public final class TabScrollRunnable implements Runnable {
    public final int itemCount;
    public final MainActivity activity;
    public final int spacing;

    public TabScrollRunnable(int itemCount, int spacing, MainActivity mainActivity) {
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int horizontalPadding;
        int gap;
        int count = this.itemCount;
        int spacing = this.spacing;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Each item is taken as 64 dp wide and adds one gap, so the width counts as many gaps as
        // items.
        int itemsWidth = UiUtils.dpToPx(64) * count;
        // A spacing of 0 selects the 16 dp default gap.
        if (spacing != 0) {
            gap = spacing;
        } else {
            gap = UiUtils.dpToPx(16);
        }
        int totalWidth = itemsWidth + (count * gap);
        // centre the items when they fit into the screen width
        if (totalWidth > 0 && totalWidth < mainActivity.getResources().getDisplayMetrics().widthPixels) {
            horizontalPadding = (int) ((mainActivity.getResources().getDisplayMetrics().widthPixels - totalWidth) / 2.0f);
            ActivityBinder binder = mainActivity.binder;
            if (binder != null) {
                ViewGroup container = binder.container;
                int paddingTop = container.getPaddingTop();
                ActivityBinder bottomBinder = mainActivity.binder;
                if (bottomBinder != null) {
                    container.setPadding(horizontalPadding, paddingTop, horizontalPadding, bottomBinder.container.getPaddingBottom());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        // Rows that do not fit, and empty rows, get an 8 dp inset on both sides.
        horizontalPadding = UiUtils.dpToPx(8);
        ActivityBinder binder = mainActivity.binder;
        if (binder != null) {
            ViewGroup container = binder.container;
            int paddingTop = container.getPaddingTop();
            ActivityBinder bottomBinder = mainActivity.binder;
            if (bottomBinder != null) {
                container.setPadding(horizontalPadding, paddingTop, horizontalPadding, bottomBinder.container.getPaddingBottom());
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binder");
        throw null;
    }
}
