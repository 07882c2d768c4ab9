/*
 * Holds a toolbar screen's views: the ConstraintLayout root and its contentLayout, four
 * MaterialButtons kept in argument order as first through fourth, an AppCompatImageView and the
 * Toolbar.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class ToolbarBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final MaterialButton fourthButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The four buttons are positional and share a type, so the order passed decides which view
     * each field gets. The two ConstraintLayout arguments likewise must come root first, then
     * content.
     */
    public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton, @NonNull AppCompatImageView iconImage, @NonNull PhShimmerBannerAdView adContainer, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
    }
}
