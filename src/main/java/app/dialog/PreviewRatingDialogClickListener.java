/*
 * Handles a button of the preview's rating dialog. It closes the dialog and raises the stored
 * happy-moment counter by one. It then launches an AdLoadTask in the activity's lifecycle scope
 * when shouldShowRating holds. Otherwise it shows an interstitial ad to users who are not premium.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.tordevik.esportlogo.activity.PreviewActivity;

import app.ads.core.AdCoroutineUtils;
import app.ads.core.AdLoadTask;
import app.ads.core.AdManager;
import app.share.media.MediaShareUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewRatingDialogClickListener implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    public PreviewRatingDialogClickListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PreviewActivity previewActivity = this.activity;
        int activityId = PreviewActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(previewActivity, "this$0");
        dialogInterface.dismiss();
        // The counter is read from the my_preferences file, defaulting to 0 when absent, and saved
        // back plus one. For example, a stored 2 becomes 3, and a first click stores 1.
        MediaShareUtils.saveHappyMomentCounter(previewActivity, previewActivity.getSharedPreferences("my_preferences", 0).getInt("happy_moment_current_counter", 0) + 1);
        if (previewActivity.shouldShowRating()) {
            Intrinsics.checkNotNullParameter(previewActivity, "activity");
            Intrinsics.checkNotNullParameter(previewActivity, "activity");
            AdManager adManager = AdManager.Companion.getInstance();
            Intrinsics.checkNotNullParameter(previewActivity, "activity");
            // Launching in the lifecycle scope ties the task to the activity, so the task is
            // cancelled if the activity is destroyed first.
            AdCoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(previewActivity), null, null, new AdLoadTask(0, adManager, previewActivity, -1, null, null), 3, null);
        } else {
            Intrinsics.checkNotNullParameter(previewActivity, "activity");
            AdManager.Companion companion = AdManager.Companion;
            // premium users see no interstitial
            if (!companion.getInstance().isPremium()) {
                Intrinsics.checkNotNullParameter(previewActivity, "activity");
                AdManager adManager = companion.getInstance();
                Intrinsics.checkNotNullParameter(previewActivity, "activity");
                adManager.showInterstitialAd(previewActivity, null, false);
            }
        }
    }
}
