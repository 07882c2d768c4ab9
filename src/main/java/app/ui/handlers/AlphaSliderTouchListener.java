/*
 * Watches touches on the editor's value slider: a press records the slider's value, and a release
 * rebuilds the canvas's outline overlay only if that value changed and the editor is in outline
 * mode. Every read of the slider or the canvas goes through the activity's binder, which must be
 * set before this listener is built; a null binder throws Kotlin's uninitialized-property
 * exception.
 */
package app.ui.handlers;

import app.color.EditMode;
import databinding.ActivityBinder;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

public final class AlphaSliderTouchListener implements Slider.OnSliderTouchListener {
    public final MainActivity activity;
    public float lastValue;

    public AlphaSliderTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
        ActivityBinder mainActivityBinding = mainActivity.binder;
        if (mainActivityBinding != null) {
            // The baseline starts at the slider's current value, before any touch has happened.
            this.lastValue = mainActivityBinding.valueSlider.getValue();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        // Becomes the baseline that onStopTrackingTouch compares against.
        this.lastValue = slider.getValue();
        // The older canvas hid its logo view and showed a separate outline view here; this canvas
        // draws the outline itself and rebuilds it on release.
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        // This is an exact float comparison: pressing at 0.5 and releasing at 0.5 skips the
        // rebuild, while any drift such as 0.5 to 0.51 triggers it.
        if (!(this.lastValue == slider.getValue())) {
            MainActivity mainActivity = this.activity;
            // In any other edit mode, a change to this slider causes no rebuild here.
            if (mainActivity.editMode == EditMode.OUTLINE) {
                ActivityBinder mainActivityBinding = mainActivity.binder;
                if (mainActivityBinding != null) {
                    mainActivityBinding.drawView.updateOverlay();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
            }
        }
    }
}
