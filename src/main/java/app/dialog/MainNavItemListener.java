/*
 * Bottom navigation listener that forwards the id of each selected menu item to
 * MainActivity.handleBottomMenuItem and returns true for every item, whatever that id is.
 */
package app.dialog;

import android.view.MenuItem;

import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavItemListener implements BottomNavigationView.b {

    public final MainActivity activity;

    public MainNavItemListener ( MainActivity mainActivity ) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean a ( MenuItem menuItem ) {
        MainActivity mainActivity = activity;
        int clinit = MainActivity.clinitTrigger;
        h.p.c.j_2.e(mainActivity, "this$0");
        h.p.c.j_2.e(menuItem, "it");
        mainActivity.handleBottomMenuItem(menuItem.getItemId());
        return true;
    }
}
