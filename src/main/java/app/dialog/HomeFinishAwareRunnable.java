/*
 * Reloads the HomeActivity's data when run, unless the activity is already finishing.
 */
package app.dialog;

import com.tordevik.esportlogo.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFinishAwareRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeFinishAwareRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        int activityId = HomeActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // The runnable may run after the activity has begun to finish, and returning here keeps
        // reloadData from running on a closing screen.
        if (homeActivity.isFinishing()) {
            return;
        }
        homeActivity.reloadData();
    }
}
