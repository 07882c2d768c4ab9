/*
 * Forwards a view click to the held HomeActivity's onActionClick. The clicked view itself is
 * ignored.
 */
package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActionClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeActionClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        int activityId = HomeActivity.ACTIVITY_ID;
        // A null activity makes the click throw NullPointerException before onActionClick is
        // reached.
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        homeActivity.onActionClick();
    }
}
