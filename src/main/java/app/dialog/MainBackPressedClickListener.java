/*
 * Turns a view click into MainActivity.onBackPressed, so the button takes the same path as the
 * system back key.
 */
package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainBackPressedClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainBackPressedClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int activityId = MainActivity.ACTIVITY_ID;
        // A null activity throws NullPointerException before onBackPressed.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.onBackPressed();
    }
}
