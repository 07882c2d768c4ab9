/*
 * Wraps an inflated dialog_text_input view and looks up its title, input layout, edit text and two
 * buttons by id once, in the constructor. The second set of fields holds the very same view
 * objects as the first. A listener set through btnOk therefore fires for btnAdd, and text read
 * through editText is what etName shows. Callers either inflate a new view or pass an existing one
 * to bind, and both paths end in the one constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tordevik.esportlogo.R;

/**
 * View binding of layout dialog_text_input. Home (team name) and the editor (sticker text) name the
 * same views differently: etName = inputText = editText, tilName = textInputLayout,
 * btnClose = btnCancel, btnAdd = btnOk.
 */
public final class TextDialogBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final AppCompatTextView tvTitle;
    @NonNull public final TextInputLayout tilName;
    @NonNull public final TextInputEditText etName;
    @NonNull public final MaterialButton btnClose;
    @NonNull public final MaterialButton btnAdd;
    @NonNull public final TextInputLayout textInputLayout;
    @NonNull public final TextInputEditText inputText;
    @NonNull public final TextInputEditText editText;
    @NonNull public final MaterialButton btnCancel;
    @NonNull public final MaterialButton btnOk;

    private TextDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tilName = rootView.findViewById(R.id.tilName);
        etName = rootView.findViewById(R.id.etName);
        btnClose = rootView.findViewById(R.id.btnClose);
        btnAdd = rootView.findViewById(R.id.btnAdd);
        // These are plain reference copies of the fields above, with no second lookup, so both
        // names stay equal for the life of the binding.
        textInputLayout = tilName;
        inputText = etName;
        editText = etName;
        btnCancel = btnClose;
        btnOk = btnAdd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a view with no parent, the form a dialog's content view takes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so the returned view is its own root. When
        // attachToParent is true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TextDialogBinding bind(@NonNull View rootView) {
        return new TextDialogBinding(rootView);
    }
}
