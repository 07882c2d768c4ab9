/*
 * Gives a view a way to close MainActivity's bottomFont sheet. The constructor's type argument is
 * not stored, so every instance behaves the same.
 */
package app.ui.handlers;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that collapses the activity's bottomFont sheet. The clicked view is
 * ignored.
 */
public final class ConfigClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ConfigClickListener(MainActivity mainActivity, int type) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        BottomSheetBehavior<View> bottomSheetBehavior = mainActivity.bottomFont;
        // bottomFont must be assigned before the first click. Otherwise this throws
        // UninitializedPropertyAccessException and the sheet's state is left unchanged.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomFont");
            throw null;
        }
    }
}
