package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that calls N(4) on the activity's bottomFont behaviour. The clicked view is
 * ignored.
 */
public final class MainFontSheetCollapseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainFontSheetCollapseClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int activityId = MainActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        BottomSheetBehavior<View> bottomSheetBehavior = mainActivity.bottomFont;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.N(4);
        } else {
            // If bottomFont has not been set, the click throws
            // UninitializedPropertyAccessException instead of doing nothing.
            Intrinsics.throwUninitializedPropertyAccessException("bottomFont");
            throw null;
        }
    }
}
