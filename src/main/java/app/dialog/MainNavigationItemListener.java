/*
 * Sends a reselected bottom navigation item's id to MainActivity.selectTool, so tapping the
 * current tool runs its selection again.
 */
package app.dialog;

import android.view.MenuItem;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class MainNavigationItemListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    public final MainActivity activity;

    public MainNavigationItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        int activityId = MainActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        // Only the menu item's id reaches selectTool, not the MenuItem itself.
        mainActivity.selectTool(menuItem.getItemId());
    }
}
