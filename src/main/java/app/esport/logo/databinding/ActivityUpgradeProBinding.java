/*
 * Holds the upgrade screen's thirteen views as final fields, each set once in the public
 * constructor; getRoot returns the ConstraintLayout. There is no bind or inflate factory here, so
 * the caller must find every view and pass it in.
 */
package app.esport.logo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** View binding of layout activity_upgrade_pro; UpgradeProActivity looks the views up itself. */
public final class ActivityUpgradeProBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView appCompatImageView;
    @NonNull
    public final MaterialButton buttonPurchase;
    @NonNull
    public final MaterialButton imageViewClose;
    @NonNull
    public final AppCompatImageView imageViewLogo;
    @NonNull
    public final ConstraintLayout layoutRestore;
    /**
     * BillingStateListener hides this layout once a restore attempt finishes, whether or not
     * anything was found.
     */
    @NonNull
    public final LinearLayout layoutRestoreProgress;
    @NonNull
    public final ProgressBar progressLoader;
    @NonNull
    public final AppCompatTextView textViewDesc;
    @NonNull
    public final MaterialButton textViewFonts;
    @NonNull
    public final MaterialButton textViewLogo;
    @NonNull
    public final MaterialButton textViewNOAds;
    /**
     * At the end of a restore, BillingStateListener sets this to restore_done if the activity
     * marked a purchase, otherwise to restore_nothing.
     */
    @NonNull
    public final AppCompatTextView textViewRestore;

    /**
     * The arguments follow the field order. Several have the same type, such as the five
     * MaterialButtons, so passing two of them in swapped order still compiles but wires the wrong
     * views.
     */
    public ActivityUpgradeProBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView appCompatImageView,
            @NonNull MaterialButton buttonPurchase, @NonNull MaterialButton imageViewClose,
            @NonNull AppCompatImageView imageViewLogo, @NonNull ConstraintLayout layoutRestore,
            @NonNull LinearLayout layoutRestoreProgress, @NonNull ProgressBar progressLoader,
            @NonNull AppCompatTextView textViewDesc, @NonNull MaterialButton textViewFonts,
            @NonNull MaterialButton textViewLogo, @NonNull MaterialButton textViewNOAds,
            @NonNull AppCompatTextView textViewRestore) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.buttonPurchase = buttonPurchase;
        this.imageViewClose = imageViewClose;
        this.imageViewLogo = imageViewLogo;
        this.layoutRestore = layoutRestore;
        this.layoutRestoreProgress = layoutRestoreProgress;
        this.progressLoader = progressLoader;
        this.textViewDesc = textViewDesc;
        this.textViewFonts = textViewFonts;
        this.textViewLogo = textViewLogo;
        this.textViewNOAds = textViewNOAds;
        this.textViewRestore = textViewRestore;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
