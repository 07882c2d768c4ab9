/*
 * Runnable that calls refreshContent on the HomeActivity given at construction each time it runs;
 * it holds no other state and does nothing else.
 */
package app.dialog;

import com.tordevik.esportlogo.activity.HomeActivity;

public final class HomeRefreshRunnable implements Runnable {

    public final HomeActivity activity;

    public HomeRefreshRunnable ( HomeActivity homeActivity ) {
        this.activity = homeActivity;
    }

    @Override
    public final void run ( ) {
        HomeActivity homeActivity = activity;
        h.p.c.j_2.e(homeActivity, "this$0");
        int clinit = HomeActivity.clinitTrigger;
        homeActivity.refreshContent();
    }
}
