/*
 * Holds an item_color swatch's root layout and image view, both passed in by whoever inflated the
 * layout. The public constructor does no lookup or check, and getRoot returns the layout as given.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_color: one colour swatch. */
public final class ColorItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatImageView imageView;

    public ColorItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
