/*
 * Bottom-sheet callback for MainActivity. When its sheet reaches STATE_COLLAPSED it resets the
 * activity's editMode to EditMode.NONE. Every other state, and sliding, leaves editMode unchanged.
 */
package app.ui.handlers;

import android.view.View;

import app.color.EditMode;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class SheetCollapseCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;

    @Override
    public void onStateChanged(View view, int state) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.editMode = EditMode.NONE;
        }
    }

    public SheetCollapseCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
        // Slide offsets are ignored; only the collapsed state matters here.
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
    }
}
