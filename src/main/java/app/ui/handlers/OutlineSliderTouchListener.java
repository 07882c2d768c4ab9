package app.ui.handlers;

import app.color.EditMode;
import databinding.ActivityBinder;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

public final class OutlineSliderTouchListener implements Slider.OnSliderTouchListener {
    public final MainActivity activity;
    public float lastValue;

    /**
     * Reads the slider's value at construction as the starting baseline. This throws if binder has
     * not been assigned yet.
     */
    public OutlineSliderTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
        ActivityBinder mainActivityBinding = mainActivity.binder;
        if (mainActivityBinding != null) {
            this.lastValue = mainActivityBinding.propertySlider.getValue();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        // Kept so onStopTrackingTouch can tell whether the value moved since this point.
        this.lastValue = slider.getValue();
        // The older canvas hid its logo view and showed a separate outline view here; this canvas
        // draws the outline itself and rebuilds it on release.
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        // Any difference, even a tiny float step, counts as a change. Only outline mode rebuilds
        // the outline.
        if (!(this.lastValue == slider.getValue())) {
            MainActivity mainActivity = this.activity;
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
