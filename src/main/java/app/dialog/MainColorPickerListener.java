package app.dialog;

import com.tordevik.esportlogo.activity.MainActivity;

import app.databinding.MainActivityBinding;
import app.share.media.ColorPicker.ColorPickerListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies a picked colour string to a target chosen by the ordinal of the current edit mode.
 */
public final class MainColorPickerListener implements ColorPickerListener {
    public final MainActivity activity;

    public MainColorPickerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onColorPicked(String color) {
        MainActivity mainActivity = this.activity;
        int activityId = MainActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Matching on ordinals ties this switch to EditMode's declaration order, so reordering the
        // enum changes which target gets the colour. Any other ordinal drops the colour.
        switch (mainActivity.editMode.ordinal()) {
            case 3: {
                MainActivityBinding binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.drawView.setColor(color);
                break;
            }
            case 9: {
                // Ordinal 9 requires colorAdapter to be set and throws otherwise, even though only
                // the background view receives the colour.
                if (mainActivity.colorAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                    throw null;
                }
                MainActivityBinding binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.backgroundView.setBackgroundColor(color);
                break;
            }
            case 10: {
                MainActivityBinding binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.drawView.setStrokeColor(color);
                break;
            }
            case 11: {
                MainActivityBinding binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.drawView.setOutlineColor(color);
                break;
            }
            default:
                break;
        }
    }
}
