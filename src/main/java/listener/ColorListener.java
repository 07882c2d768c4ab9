/*
 * Applies a color string picked by the user to whatever MainActivity's current edit mode targets:
 * the draw view's fill, stroke or outline color, or the background image. The mode is chosen by
 * EditMode ordinal, and other modes ignore the color.
 */
package listener;

import com.tordevik.esportlogo.activity.MainActivity;

import databinding.ActivityBinder;
import kotlin.jvm.internal.Intrinsics;

public final class ColorListener {
    public final MainActivity activity;
    public final int type;

    public ColorListener(MainActivity mainActivity, int type) {
        this.activity = mainActivity;
        this.type = type;
    }

    public final void onColorChanged(String color) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Ordinals depend on EditMode's declaration order. Ordinals 10 and 11 here match the
        // stroke and outline cases of the property slider handler, so one mode drives both the
        // slider value and the color.
        switch (mainActivity.editMode.ordinal()) {
            case 3: {
                ActivityBinder binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.drawView.setColor(color);
                break;
            }
            case 9: {
                // The background case requires colorAdapter to be assigned and throws
                // UninitializedPropertyAccessException otherwise, even though only backgroundImage
                // is changed afterwards.
                if (mainActivity.colorAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                    throw null;
                }
                ActivityBinder binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.backgroundImage.setBackgroundColor(color);
                break;
            }
            case 10: {
                ActivityBinder binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.drawView.setStrokeColor(color);
                break;
            }
            case 11: {
                ActivityBinder binder = mainActivity.binder;
                if (binder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                binder.drawView.setOutlineColor(color);
                break;
            }
            // Any other mode leaves the color unapplied.
            default:
                break;
        }
    }
}
