/*
 * Passes each bottom navigation selection to HomeActivity.selectNavigationItem and accepts the
 * selection.
 */
package app.dialog;

import android.view.MenuItem;

import com.tordevik.esportlogo.activity.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class HomeNavigationSelectListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public HomeNavigationSelectListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        HomeActivity homeActivity = this.activity;
        int activityId = HomeActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        homeActivity.selectNavigationItem(menuItem);
        // Returning true tells BottomNavigationView to show the item as selected. Returning false
        // would leave the previous tab highlighted.
        return true;
    }
}
