package app.dialog;

import android.view.View;

import app.logo.edit.EditMode;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import h.p.c.j_2;

/**
 * Clears the activity's edit mode once the sheet is collapsed. Dragging, settling or expanding
 * leave the mode as it is.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;

    @Override
    public void onStateChanged(View view, int state) {
        j_2.e(view, "bottomSheet");
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.editMode = EditMode.NONE;
        }
    }

    public SheetStateCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSlide(View view, float f) {
        j_2.e(view, "bottomSheet");
    }
}
