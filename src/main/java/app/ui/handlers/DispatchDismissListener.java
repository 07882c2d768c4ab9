package app.ui.handlers;

import android.content.DialogInterface;

import app.color.EditMode;

import com.tordevik.esportlogo.activity.MainActivity;

/** Dismiss listener that performs one of several target-specific calls, selected by {@code kind}. */
public final class DispatchDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public DispatchDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0 -> {
                // Kind 0 returns MainActivity to EditMode.NONE however the dialog was ended.
                ((MainActivity) target).editMode = EditMode.NONE;
            }
            // Every other kind was an ads-SDK lambda merged into this class.
        }
    }
}
