/*
 * Click handler that collapses MainActivity's bottomSliderScale sheet. If that sheet has not been
 * set yet, the click fails with an uninitialized-property exception.
 */
package app.ui.handlers;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class SelectViewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        BottomSheetBehavior<View> bottomSheetBehavior = mainActivity.bottomSliderScale;
        if (bottomSheetBehavior != null) {
            // Collapsing only changes the sheet's state; any reaction to it is left to the
            // callbacks registered on that sheet.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSliderScale");
            throw null;
        }
    }

    public SelectViewClickListener(MainActivity mainActivity, int type) {
        this.activity = mainActivity;
    }
}
