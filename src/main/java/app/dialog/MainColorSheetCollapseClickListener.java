/*
 * On click, calls N with 4 on the MainActivity's bottomColor sheet behavior. The clicked view is
 * not read.
 */
package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class MainColorSheetCollapseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainColorSheetCollapseClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int activityId = MainActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        BottomSheetBehavior<View> bottomSheetBehavior = mainActivity.bottomColor;
        // bottomColor is assigned after construction. A click before that throws
        // UninitializedPropertyAccessException naming bottomColor, and N is never called.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.N(4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomColor");
            throw null;
        }
    }
}
