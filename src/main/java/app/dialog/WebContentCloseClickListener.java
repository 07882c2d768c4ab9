/*
 * Ends the WebContentActivity by calling finish when the bound view is clicked. The view argument
 * is ignored.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.tordevik.esportlogo.activity.WebContentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebContentCloseClickListener implements View.OnClickListener {
    public final WebContentActivity activity;

    public WebContentCloseClickListener(WebContentActivity webContentActivity) {
        this.activity = webContentActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity webContentActivity = this.activity;
        int activityId = WebContentActivity.ACTIVITY_ID;
        // A null activity throws NullPointerException before finish is reached.
        Intrinsics.checkNotNullParameter(webContentActivity, "this$0");
        webContentActivity.finish();
    }
}
