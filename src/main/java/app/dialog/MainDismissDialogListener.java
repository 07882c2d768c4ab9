/*
 * Shared DialogInterface click handler that dismisses whichever dialog reports the click, for any
 * button index.
 */
package app.dialog;

import android.content.DialogInterface;

import com.tordevik.esportlogo.activity.MainActivity;

public final class MainDismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * A single instance serves every dialog, since no state is held.
     */
    public static final MainDismissDialogListener INSTANCE = new MainDismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int activityId = MainActivity.ACTIVITY_ID;
        dialogInterface.dismiss();
    }
}
