/*
 * Builds the view references for a text input dialog whose root is a MaterialCardView. inflate
 * loads the layout, finds both buttons, the TextInputEditText, its TextInputLayout and a title
 * view, and then hands them to the constructor. The constructor keeps the buttons, the input views
 * and the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tordevik.esportlogo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputDialogBinding {

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final MaterialButton positiveButton;

    /**
     * The actual view (MaterialCardView)
     */
    @NonNull
    public final MaterialCardView rootView;

    /**
     * The root is passed twice, once as rootView and once as dialogCard.
     */
    public InputDialogBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton, @NonNull MaterialCardView dialogCard, @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout inputLayout, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout parameters come from a container.
        View view = inflater.inflate(2131558463, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names that view. For example, a missing positive button leaves id at
        // R.id.positiveButton, and the message ends with its resource name.
        int id = R.id.negativeButton;
        MaterialButton negativeButton = (MaterialButton) view.findViewById(R.id.negativeButton);
        if (negativeButton != null) {
            id = R.id.positiveButton;
            MaterialButton positiveButton = (MaterialButton) view.findViewById(R.id.positiveButton);
            if (positiveButton != null) {
                // The root is cast only after both buttons are found. A layout with another root
                // type throws ClassCastException instead of the missing-view error.
                MaterialCardView root = (MaterialCardView) view;
                id = R.id.inputEditText;
                TextInputEditText inputEditText = (TextInputEditText) view.findViewById(R.id.inputEditText);
                if (inputEditText != null) {
                    id = R.id.inputLayout;
                    TextInputLayout inputLayout = (TextInputLayout) view.findViewById(R.id.inputLayout);
                    if (inputLayout != null) {
                        id = R.id.titleText;
                        AppCompatTextView titleText = (AppCompatTextView) view.findViewById(R.id.titleText);
                        if (titleText != null) {
                            return new InputDialogBinding(root, negativeButton, positiveButton, root, inputEditText, inputLayout, titleText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
