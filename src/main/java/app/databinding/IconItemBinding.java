/*
 * Pairs a ConstraintLayout row root with its AppCompatImageView, so a list adapter can reach the
 * icon without a lookup.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconItemBinding {

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ConstraintLayout rootView;

    public IconItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }
}
