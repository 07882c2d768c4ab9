/*
 * Holds the four views of an item_font row as given to the public constructor. It looks nothing up
 * itself, and getRoot returns the first. rootLayout and container are parameters of the same type,
 * so passing them swapped compiles and binds the wrong views.
 */
package databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_font: one font preview row. */
public final class FontItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout container;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final ImageView premiumImage;

    public FontItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container,
                           @NonNull AppCompatTextView titleText, @NonNull ImageView premiumImage) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.titleText = titleText;
        this.premiumImage = premiumImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
