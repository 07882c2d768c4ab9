package app.ui.handlers;

import android.content.DialogInterface;

/** Dialog button that dismisses the dialog. */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed; any click closes the dialog.
        dialog.dismiss();
    }
}
