/*
 * Holds direct references to the home screen's views: the coordinator root, toolbar and title,
 * logo image and content area, action button, bottom bar and navigation, and four RecyclerViews
 * for categories, logos, templates and colors. It only stores what the constructor receives and
 * does no inflating or lookup, so callers build it from views they have already found.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class HomeActivityBinding {

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final RecyclerView categoriesList;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView colorsList;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final RecyclerView logosList;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView templatesList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments are positional and several share a type: four RecyclerViews, three
     * ConstraintLayouts, two CoordinatorLayouts and two AppCompatTextViews. Swapping two arguments
     * of the same type still compiles but wires the wrong view to a field.
     */
    public HomeActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull AppCompatTextView subtitleText, @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout footerLayout, @NonNull CoordinatorLayout headerLayout, @NonNull AppCompatImageView logoImage, @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton actionButton, @NonNull LinearLayout bottomBar, @NonNull PhShimmerBannerAdView adContainer, @NonNull RecyclerView categoriesList, @NonNull RecyclerView logosList, @NonNull RecyclerView templatesList, @NonNull RecyclerView colorsList, @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.categoriesList = categoriesList;
        this.logosList = logosList;
        this.templatesList = templatesList;
        this.colorsList = colorsList;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
