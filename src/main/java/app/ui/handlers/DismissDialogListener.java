package app.ui.handlers;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 only dismisses; the other modes were an ads-SDK lambda merged into this class.
        switch (mode) {
            case 0 -> dialog.dismiss();
        }
    }
}
