/*
 * Dialog button that first dismisses the dialog and then passes the preview activity to
 * HappyMomentHelper's showHappyMoment.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.color.HappyMomentHelper;

import com.tordevik.esportlogo.activity.PreviewActivity;

public final class DismissPreviewListener implements DialogInterface.OnClickListener {

    public final PreviewActivity activity;

    public DismissPreviewListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        HappyMomentHelper.INSTANCE.showHappyMoment(activity);
    }
}
