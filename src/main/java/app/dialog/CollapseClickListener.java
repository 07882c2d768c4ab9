package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import h.p.c.j_2;

/**
 * Button handler for the bottomSliderScale sheet. If that behaviour has not been assigned yet, the
 * click throws rather than doing nothing.
 */
public final class CollapseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.companionValue;
        j_2.e(mainActivity, "this$0");
        BottomSheetBehavior<View> bottomSheetBehavior = mainActivity.bottomSliderScale;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.N(4);
        } else {
            j_2.k("bottomSliderScale");
            throw null;
        }
    }

    public CollapseClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
