package app.ui.handlers;

import app.actions.DialogAction;

import android.content.DialogInterface;

/** Dialog button that dismisses the dialog and then runs a deferred action. */
public final class DismissThenRunListener implements DialogInterface.OnClickListener {

    public final DialogAction action;

    public DismissThenRunListener(DialogAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss comes first, so the action runs after the dialog has been asked to close.
        dialog.dismiss();
        action.invoke();
    }
}
