package app.dialog;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.slider.Slider;

import app.databinding.MainActivityBinding;

/**
 * Slider listener that applies user changes to the drawing's stroke width or outline size, chosen
 * by the current edit mode.
 */
public final class MainSliderListener implements f.d.b.d.a0.a {

    public final MainActivity activity;

    public MainSliderListener ( MainActivity mainActivity ) {
        this.activity = mainActivity;
    }

    @Override
    public final void a ( Object source, float value, boolean fromUser ) {
        MainActivity mainActivity = activity;
        Slider slider = (Slider) source;
        int clinit = MainActivity.clinitTrigger;
        h.p.c.j_2.e(mainActivity, "this$0");
        h.p.c.j_2.e(slider, "$noName_0");
        // Values set from code are ignored, so moving the slider programmatically does not write
        // back to the drawing.
        if (fromUser) {
            // The ordinal selects the action: 10 sets the stroke width, 11 sets the outline size,
            // and any other ordinal does nothing. Reordering the EditMode constants changes this
            // mapping.
            int ordinal = mainActivity.editMode.ordinal();
            if (ordinal != 10) {
                if (ordinal == 11) {
                    MainActivityBinding mainActivityBinding = mainActivity.binder;
                    if (mainActivityBinding != null) {
                        mainActivityBinding.drawView.setOutlineSize(value);
                        return;
                    } else {
                        h.p.c.j_2.k("binder");
                        throw null;
                    }
                } else {
                    return;
                }
            } else {
                MainActivityBinding mainActivityBinding2 = mainActivity.binder;
                if (mainActivityBinding2 != null) {
                    mainActivityBinding2.drawView.setStrokeWidth(value);
                } else {
                    h.p.c.j_2.k("binder");
                    throw null;
                }
            }
        }
    }
}
