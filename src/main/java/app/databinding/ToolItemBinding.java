/*
 * Wraps a tool row whose root is a MaterialButton. ToolsAdapter passes the same button as both
 * rootView and button.
 */
package app.databinding;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class ToolItemBinding {

    @NonNull
    public final MaterialButton rootView;

    @NonNull
    public final MaterialButton button;

    public ToolItemBinding(@NonNull MaterialButton rootButton, @NonNull MaterialButton button) {
        this.rootView = rootButton;
        this.button = button;
    }
}
