/*
 * Runnable that calls refreshContent on the HomeActivity given at construction each time it runs,
 * doing the same work as HomeRefreshRunnable with its checks in a different order.
 */
package app.dialog;

import com.tordevik.esportlogo.activity.HomeActivity;

public final class HomeRefreshTask implements Runnable {

    public final HomeActivity activity;

    public HomeRefreshTask ( HomeActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void run ( ) {
        HomeActivity homeActivity = activity;
        int clinit = HomeActivity.clinitTrigger;
        h.p.c.j_2.e(homeActivity, "this$0");
        homeActivity.refreshContent();
    }
}
