package app.ui.handlers;

import android.content.DialogInterface;

import yads.o90;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 only dismisses; every other mode passes the dialog and pressed button to o90.a.
        switch (mode) {
            case 0 -> dialog.dismiss();
            default -> o90.a(dialog, which);
        }
    }
}
