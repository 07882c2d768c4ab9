package ui.colorpicker;

import password.PasswordFieldHolder;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.yandex.div.core.view2.errors.ErrorView;

import actions.Action;
import actions.ActionHost;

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
            case 1:
                ErrorView.b((ErrorView) this.target, v);
                break;
            case 2:
                PasswordFieldHolder holder = (PasswordFieldHolder) this.target;
                EditText editText = holder.editText;
                if (editText != null) {
                    // The caret is read before the transformation method is swapped and put back
                    // afterwards; -1 means no selection, so nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText editText2 = holder.editText;
                    if (editText2 != null && (editText2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        editText2.setTransformationMethod(null);
                    } else {
                        editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText2.setSelection(selectionEnd);
                    }
                    // Runs after the swap so the toggle shows the new visibility state.
                    holder.updateToggleState();
                    break;
                }
                break;
            default:
                ActionHost actionHost = (ActionHost) this.target;
                Action action = actionHost.action;
                // With no action set, a click does nothing.
                if (action != null) {
                    action.execute();
                    break;
                }
                break;
        }
    }
}
