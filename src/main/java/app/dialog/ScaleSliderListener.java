package app.dialog;

import app.databinding.MainActivityBinding;
import app.logo.edit.EditMode;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.slider.Slider;

import h.p.c.j_2;

public final class ScaleSliderListener implements f.d.b.d.a0.b {
    public final MainActivity activity;
    public float lastValue;

    /**
     * Reads the slider's value at construction as the starting baseline. This throws if binder has
     * not been assigned yet.
     */
    public ScaleSliderListener(MainActivity mainActivity) {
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
        // Kept so b can tell whether the value moved since this point.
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
        // Any difference, even a tiny float step, counts as a change. Only outline mode rebuilds
        // the outline.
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
