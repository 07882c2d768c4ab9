package app.dialog;

import app.databinding.MainActivityBinding;
import app.logo.edit.EditMode;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.slider.Slider;

import h.p.c.j_2;

public final class OpacitySliderListener implements f.d.b.d.a0.b {
    public final MainActivity activity;
    public float lastValue;

    /**
     * Seeds lastValue from the slider's current value, so a release without movement does not
     * rebuild the outline. binder must be set before construction, or this throws.
     */
    public OpacitySliderListener(MainActivity mainActivity) {
        this.activity = mainActivity;
        MainActivityBinding mainActivityBinding = mainActivity.binder;
        if (mainActivityBinding != null) {
            this.lastValue = mainActivityBinding.slider.getValue();
        } else {
            j_2.k("binder");
            throw null;
        }
    }

    // In outline mode the logo is hidden and the outline view shown while dragging.
    @Override
    public void a(Object obj) {
        Slider slider = (Slider) obj;
        j_2.e(slider, "slider");
        // Becomes the baseline that b compares against.
        this.lastValue = slider.getValue();
        if (this.activity.editMode == EditMode.OUTLINE) {
            MainActivityBinding mainActivityBinding = this.activity.binder;
            if (mainActivityBinding != null) {
                mainActivityBinding.logoView.setAlpha(0.0f);
                MainActivityBinding mainActivityBinding2 = this.activity.binder;
                if (mainActivityBinding2 != null) {
                    mainActivityBinding2.outlineView.setVisibility(0);
                } else {
                    j_2.k("binder");
                    throw null;
                }
            } else {
                j_2.k("binder");
                throw null;
            }
        }
    }

    @Override
    public void b(Object obj) {
        Slider slider = (Slider) obj;
        j_2.e(slider, "slider");
        // Uses exact float equality, so any change, however small, rebuilds the outline. The
        // rebuild happens only in outline mode.
        if (!(this.lastValue == slider.getValue())) {
            MainActivity mainActivity = this.activity;
            if (mainActivity.editMode == EditMode.OUTLINE) {
                MainActivityBinding mainActivityBinding = mainActivity.binder;
                if (mainActivityBinding != null) {
                    mainActivityBinding.logoView.updateOutline();
                } else {
                    j_2.k("binder");
                    throw null;
                }
            }
        }
    }
}
