package app.dialog;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tordevik.esportlogo.activity.MainActivity;
import com.tordevik.esportlogo.mystickers.ADrawView;

import app.databinding.MainActivityBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm handler that spins the rotate image once and removes every layer from the draw view.
 */
public final class MainClearCanvasDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainClearCanvasDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        int activityId = MainActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        MainActivityBinding binder = mainActivity.binder;
        if (binder != null) {
            // Rotation runs from 0 to -360 degrees, a full turn that ends at the starting angle.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binder.rotateImageView, View.ROTATION, 0.0f, -360.0f);
            Intrinsics.checkNotNullExpressionValue(animator, "ofFloat(binder.imageView\u2026View.ROTATION, 0f, -360f)");
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            MainActivityBinding drawBinder = mainActivity.binder;
            if (drawBinder != null) {
                ADrawView aDrawView = drawBinder.drawView;
                // Unlike the flip, this empties the whole list; invalidate then redraws the blank
                // canvas.
                aDrawView.stickerList.clear();
                aDrawView.invalidate();
                mainActivity.setEmptyState(true);
                mainActivity.refreshEditor();
                // The dialog is dismissed only after the editor has been refreshed. An unset
                // binder throws earlier and leaves the dialog open.
                dialogInterface.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binder");
        throw null;
    }
}
