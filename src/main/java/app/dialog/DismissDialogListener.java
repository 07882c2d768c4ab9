/*
 * Dialog button listener that dismisses whichever dialog reports the click and ignores which
 * button was pressed; it keeps no fields, so the single static instance can serve every dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import com.tordevik.esportlogo.activity.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick ( DialogInterface dialogInterface, int which ) {
        int clinit = MainActivity.clinitTrigger;
        dialogInterface.dismiss();
    }
}
