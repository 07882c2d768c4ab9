package app.dialog;

import android.view.View;

import app.logo.edit.EditMode;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import h.p.c.j_2;

/**
 * Resets the edit mode to NONE only when the sheet reaches the collapsed state. No other state or
 * slide offset changes it.
 */
public final class EditorSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;

    @Override
    public void onStateChanged(View view, int state) {
        j_2.e(view, "bottomSheet");
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.editMode = EditMode.NONE;
        }
    }

    public EditorSheetCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSlide(View view, float f) {
        j_2.e(view, "bottomSheet");
    }
}
