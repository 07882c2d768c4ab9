/*
 * Slider listener that applies values dragged by the user to the draw view according to the
 * activity's edit mode. Only changes with fromUser true are applied, so values set on the slider
 * from code never reach the drawing. At editMode ordinal 10 the value becomes the stroke width, at
 * ordinal 11 the outline size, and every other mode ignores it.
 */
package app.ui.handlers;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.slider.Slider;

import databinding.ActivityBinder;
import kotlin.jvm.internal.Intrinsics;

public final class OutlineStrokeSliderListener implements Slider.OnChangeListener {

    public final MainActivity activity;

    public OutlineStrokeSliderListener ( MainActivity mainActivity ) {
        this.activity = mainActivity;
    }

    @Override
    public final void onValueChange ( Slider slider, float value, boolean fromUser ) {
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(slider, "$noName_0");
        if (fromUser) {
            int ordinal = mainActivity.editMode.ordinal();
            // Dispatch uses the enum's declaration position, so reordering the constants of
            // editMode's type changes which modes reach these branches.
            if (ordinal != 10) {
                if (ordinal == 11) {
                    ActivityBinder mainActivityBinding = mainActivity.binder;
                    if (mainActivityBinding != null) {
                        // Example: a drag to 4.5 while in mode ordinal 11 calls
                        // setOutlineSize(4.5f) and returns.
                        mainActivityBinding.drawView.setOutlineSize(value);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binder");
                        throw null;
                    }
                } else {
                    return;
                }
            } else {
                ActivityBinder binder = mainActivity.binder;
                if (binder != null) {
                    binder.drawView.setStrokeWidth(value);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
            }
        }
    }
}
