/*
 * Dialog button handler that closes the dialog and then runs the action it was built with.
 */
package app.dialog;

import android.content.DialogInterface;

import com.tordevik.esportlogo.activity.MainActivity;

import h.p.c.j_2;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final h.p.b.a action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        h.p.b.a action = this.action;
        int companion = MainActivity.companionValue;
        j_2.e(action, "$action");
        // The dialog is dismissed before the action runs, so the action runs with the dialog
        // already closed.
        dialog.dismiss();
        action.invoke();
    }

    public ActionClickListener(h.p.b.a action) {
        this.action = action;
    }
}
