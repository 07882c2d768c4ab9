package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that calls N(4) on the activity's bottomSlider behaviour. The clicked view is
 * ignored.
 */
public final class MainBottomSheetCollapseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainBottomSheetCollapseClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int activityId = MainActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        BottomSheetBehavior<View> bottomSheetBehavior = mainActivity.bottomSlider;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.N(4);
        } else {
            // If bottomSlider has not been set, the click throws
            // UninitializedPropertyAccessException instead of doing nothing.
            Intrinsics.throwUninitializedPropertyAccessException("bottomSlider");
            throw null;
        }
    }
}
