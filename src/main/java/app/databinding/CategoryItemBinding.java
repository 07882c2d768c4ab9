/*
 * A ViewBinding for a list row made of a single MaterialButton. getRoot returns rootView, and
 * button is the view to configure, which the constructor allows to be the same object as the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class CategoryItemBinding implements ViewBinding {

    @NonNull
    public final MaterialButton rootView;

    @NonNull
    public final MaterialButton button;

    public CategoryItemBinding(@NonNull MaterialButton rootButton, @NonNull MaterialButton button) {
        this.rootView = rootButton;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
