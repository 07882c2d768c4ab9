/*
 * Inflates item_tool, whose root is itself the MaterialButton, and exposes that one button as both
 * the binding's field and its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.tordevik.esportlogo.R;

/** View binding of layout item_tool: one tool button of the editor's tool list. */
public final class ToolItemBinding implements ViewBinding {
    @NonNull public final MaterialButton button;

    private ToolItemBinding(@NonNull MaterialButton button) {
        this.button = button;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return button;
    }

    @NonNull
    public static ToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The cast needs the layout's root element to be a MaterialButton; any other root fails
        // here with a ClassCastException.
        MaterialButton root = (MaterialButton) inflater.inflate(R.layout.item_tool, parent, false);
        if (attachToParent) parent.addView(root);
        return new ToolItemBinding(root);
    }
}
