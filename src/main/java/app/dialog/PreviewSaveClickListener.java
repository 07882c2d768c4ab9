/*
 * Forwards a click to PreviewActivity.saveToGallery. The clicked view is ignored.
 */
package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewSaveClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewSaveClickListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onClick(View view) {
        PreviewActivity previewActivity = this.activity;
        int activityId = PreviewActivity.ACTIVITY_ID;
        // A null activity throws NullPointerException before saving starts.
        Intrinsics.checkNotNullParameter(previewActivity, "this$0");
        previewActivity.saveToGallery();
    }
}
