package app.ui.handlers;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Parcel;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tordevik.esportlogo.activity.MainActivity;
import com.tordevik.esportlogo.mystickers.ADrawView;

import app.spec.TemplateData;
import databinding.ActivityBinder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm handler that spins the reset button once, removes every layer from the draw view and
 * loads the template as it opened.
 */
public final class ResetCanvasClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ResetCanvasClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ActivityBinder binder = mainActivity.binder;
        if (binder != null) {
            // Rotation runs from 0 to -360 degrees, a full turn that ends at the starting angle.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binder.btnShare, View.ROTATION, 0.0f, -360.0f);
            Intrinsics.checkNotNullExpressionValue(animator, "ofFloat(binder.imageView\u2026View.ROTATION, 0f, -360f)");
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            ActivityBinder drawBinder = mainActivity.binder;
            if (drawBinder != null) {
                ADrawView aDrawView = drawBinder.drawView;
                // Unlike the flip, this empties the whole list; the opened template is then loaded
                // again below.
                aDrawView.getStickerList().clear();
                aDrawView.invalidate();
                // The older editor's setEmptyState/refreshEditor: a fresh copy of the opened template
                // is loaded, with the swap button's state as at the start.
                mainActivity.setLogoTemplate(copyOf(mainActivity.getOpenedTemplate()));
                drawBinder.btnSwap.setTag(mainActivity.getLogoTemplate() == null ? null : mainActivity.getLogoTemplate().isSwap());
                mainActivity.setupCanvas(true);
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

    /** A separate copy through the template's parcel form; null stays null. */
    public static TemplateData copyOf(TemplateData template) {
        if (template == null) return null;
        Parcel parcel = Parcel.obtain();
        template.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TemplateData copy = TemplateData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
