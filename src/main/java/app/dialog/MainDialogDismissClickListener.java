/*
 * Closes the Dialog given at construction when the view it is attached to is clicked. The view
 * argument is not read.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainDialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public MainDialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int activityId = MainActivity.ACTIVITY_ID;
        // A null dialog fails here with NullPointerException instead of at dismiss.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
