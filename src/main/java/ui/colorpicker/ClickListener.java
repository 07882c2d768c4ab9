package ui.colorpicker;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    // Selects which handler this instance runs.
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ColorPicker colorPicker = (ColorPicker) this.target;
                colorPicker.dialog.dismiss();
                break;
            // Kinds 1 and up were SDK lambdas (an error view, a password toggle, an action host)
            // merged into this class.
            default:
                break;
        }
    }
}
