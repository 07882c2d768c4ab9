package app.ui.handlers;

import android.view.View;

import com.tordevik.esportlogo.activity.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that calls shareImageOnInstagram on the preview activity. The clicked view is
 * ignored. Type 0, the preview's Instagram button, is the only one the app uses.
 */
public final class RateDialogClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final int type;

    public RateDialogClickListener(PreviewActivity previewActivity, int type) {
        this.activity = previewActivity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        PreviewActivity previewActivity = this.activity;
        Intrinsics.checkNotNullParameter(previewActivity, "this$0");
        previewActivity.shareImageOnInstagram();
    }
}
