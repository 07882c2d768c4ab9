/*
 * Calls HomeActivity.reloadData when run, with no finishing check, unlike the finish-aware
 * runnable that returns early once the activity is finishing.
 */
package app.dialog;

import com.tordevik.esportlogo.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeReloadDataRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeReloadDataRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        int activityId = HomeActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        homeActivity.reloadData();
    }
}
