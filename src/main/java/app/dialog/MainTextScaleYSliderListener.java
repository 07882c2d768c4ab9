/*
 * Applies slider values to the draw view's vertical text scale while MainActivity is in TEXT_SCALE
 * edit mode.
 */
package app.dialog;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

import app.databinding.MainActivityBinding;
import app.logo.editor.EditMode;
import kotlin.jvm.internal.Intrinsics;

public final class MainTextScaleYSliderListener implements BaseOnChangeListener {
    public final MainActivity activity;

    public MainTextScaleYSliderListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onValueChange(Object source, float value, boolean fromUser) {
        MainActivity mainActivity = this.activity;
        // The source is cast to Slider, so a source of any other type throws ClassCastException
        // before the checks below.
        Slider slider = (Slider) source;
        int activityId = MainActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(slider, "$noName_0");
        // Programmatic slider updates report fromUser as false and are skipped, as are changes in
        // any other edit mode, so only user drags alter the text.
        if (fromUser && mainActivity.editMode == EditMode.TEXT_SCALE) {
            MainActivityBinding binder = mainActivity.binder;
            if (binder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            binder.drawView.setTextScaleY(value);
        }
    }
}
