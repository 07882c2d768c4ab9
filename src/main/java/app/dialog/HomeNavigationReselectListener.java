/*
 * Routes a bottom navigation reselect to HomeActivity.selectNavigationItem, the same call the
 * select listener makes, so tapping the current tab is handled like choosing it.
 */
package app.dialog;

import android.view.MenuItem;

import com.tordevik.esportlogo.activity.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class HomeNavigationReselectListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    public final HomeActivity activity;

    public HomeNavigationReselectListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {
        HomeActivity homeActivity = this.activity;
        int activityId = HomeActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // The menu item is required, and a null item throws before the activity is called.
        Intrinsics.checkNotNullParameter(menuItem, "it");
        homeActivity.selectNavigationItem(menuItem);
    }
}
