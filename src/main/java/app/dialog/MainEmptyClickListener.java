/*
 * Click handler whose onClick does nothing. The single INSTANCE can be set wherever a click should
 * have no effect.
 */
package app.dialog;

import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;

public final class MainEmptyClickListener implements View.OnClickListener {
    public static final MainEmptyClickListener INSTANCE = new MainEmptyClickListener();

    @Override
    public final void onClick(View view) {
        int activityId = MainActivity.ACTIVITY_ID;
    }
}
