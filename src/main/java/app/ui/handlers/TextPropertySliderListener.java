/*
 * Routes user drags on the shared property slider to the draw view setter that matches
 * MainActivity's current edit mode, chosen by the mode's ordinal. Six ordinals are handled: text
 * size, letter spacing, 3D rotation, curve, stroke width and outline size. Any other mode leaves
 * the value unused. Rotation and curve snap small values to zero by resetting both the slider and
 * the draw view.
 */
package app.ui.handlers;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.slider.Slider;

import databinding.ActivityBinder;
import kotlin.jvm.internal.Intrinsics;

public final class TextPropertySliderListener implements Slider.OnChangeListener {
    public final MainActivity activity;

    public TextPropertySliderListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(slider, "$noName_0");
        // Programmatic setValue calls, including the snap to zero below, report fromUser as false.
        // Returning here stops them from re-entering the switch and keeps slider updates made by
        // code from reaching the draw view.
        if (!fromUser) {
            return;
        }
        // The cases depend on EditMode's declaration order. Reordering its constants changes which
        // setter each mode reaches.
        switch (mainActivity.editMode.ordinal()) {
            case 4: {
                ActivityBinder binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.drawView.setTextSize(value);
                break;
            }
            case 5: {
                ActivityBinder binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.drawView.setLetterSpacing(value);
                break;
            }
            case 7: {
                // values close to zero snap back to zero
                if (value + 0.5f > 0.0f && value - 0.5f < 0.0f) {
                    ActivityBinder binder = mainActivity.binder;
                    if (binder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binder");
                        throw null;
                    }
                    // Resetting the slider keeps the thumb in line with the value sent to the draw
                    // view. That reset comes back to this listener with fromUser false and is
                    // ignored.
                    binder.propertySlider.setValue(0.0f);
                    ActivityBinder drawBinder = mainActivity.binder;
                    if (drawBinder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binder");
                        throw null;
                    }
                    drawBinder.drawView.setText3DRotate(0.0f);
                } else {
                    ActivityBinder binder = mainActivity.binder;
                    if (binder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binder");
                        throw null;
                    }
                    binder.drawView.setText3DRotate(value);
                }
                break;
            }
            case 8: {
                // values close to zero snap back to zero
                if (value + 0.05f > 0.0f && value - 0.05f < 0.0f) {
                    ActivityBinder binder = mainActivity.binder;
                    if (binder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binder");
                        throw null;
                    }
                    binder.propertySlider.setValue(0.0f);
                    ActivityBinder drawBinder = mainActivity.binder;
                    if (drawBinder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binder");
                        throw null;
                    }
                    drawBinder.drawView.setTextCurve(0.0f);
                } else {
                    ActivityBinder binder = mainActivity.binder;
                    if (binder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binder");
                        throw null;
                    }
                    binder.drawView.setTextCurve(value);
                }
                break;
            }
            // Stroke width and outline size pass the slider value straight through, with no
            // snapping.
            case 10: {
                ActivityBinder binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.drawView.setStrokeWidth(value);
                break;
            }
            case 11: {
                ActivityBinder binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.drawView.setOutlineSize(value);
                break;
            }
            // Other ordinals end here, so a drag in a mode without a case changes nothing.
            default:
                break;
        }
    }
}
