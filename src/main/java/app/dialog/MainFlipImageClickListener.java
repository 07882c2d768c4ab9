/*
 * Flips the editor image vertically and swaps two layers of the draw view in one click. The
 * imageView's tag holds the current flip state as a boolean. The click animates scaleY from that
 * state to its opposite and writes the negated state back to the tag. When the draw view has at
 * least three layers, it also toggles the template's swap flag and exchanges layers 1 and 2.
 * refreshEditor runs last.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.tordevik.esportlogo.activity.MainActivity;
import com.tordevik.esportlogo.mystickers.ADrawView;

import app.databinding.MainActivityBinding;
import app.effects.Overlay;
import kotlin.jvm.internal.Intrinsics;

public final class MainFlipImageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainFlipImageClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int activityId = MainActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        MainActivityBinding binder = mainActivity.binder;
        if (binder != null) {
            // The tag must be set before the first click. A null tag throws on toString, and any
            // text other than true, in any letter case, reads as false.
            boolean parseBoolean = Boolean.parseBoolean(binder.imageView.getTag().toString());
            // Example: a tag of true animates scaleY from 1 to -1 and stores false. The next click
            // animates from -1 to 1 and stores true.
            float start = parseBoolean ? 1.0f : -1.0f;
            float end = parseBoolean ? -1.0f : 1.0f;
            MainActivityBinding animBinder = mainActivity.binder;
            if (animBinder != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(animBinder.imageView, "scaleY", start, end);
                Intrinsics.checkNotNullExpressionValue(animator, "ofFloat(binder.imageView\u2026ew, \"scaleY\", start, end)");
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setStartDelay(0L);
                animator.start();
                MainActivityBinding tagBinder = mainActivity.binder;
                if (tagBinder != null) {
                    tagBinder.imageView.setTag(Boolean.valueOf(!parseBoolean));
                    MainActivityBinding drawBinder = mainActivity.binder;
                    if (drawBinder != null) {
                        ADrawView aDrawView = drawBinder.drawView;
                        // swaps the layers at index 1 and 2
                        if (aDrawView.stickerList.size() >= 3) {
                            // Toggling swap together with the list exchange keeps the template's
                            // flag in step with the layer order. With fewer than three layers,
                            // neither changes.
                            aDrawView.template.setSwap(!aDrawView.template.isSwap());
                            Overlay first = aDrawView.stickerList.get(1);
                            Overlay second = aDrawView.stickerList.get(2);
                            aDrawView.stickerList.set(1, second);
                            aDrawView.stickerList.set(2, first);
                            aDrawView.invalidate();
                        }
                        // refreshEditor runs whether or not a swap happened.
                        mainActivity.refreshEditor();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binder");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binder");
        throw null;
    }
}
