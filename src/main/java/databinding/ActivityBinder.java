/*
 * Binds the editor layout activity_main. The constructor looks up each child view by id once, and
 * callers then reach the canvas, buttons, lists, sliders and bottom sheets through public final
 * fields. Both inflate overloads end in the private constructor, and the root is cast to
 * CoordinatorLayout first, so a layout with another root type throws ClassCastException. No bind
 * method is offered, so a binder exists only for a view inflated here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.tordevik.esportlogo.R;
import com.tordevik.esportlogo.mystickers.ADrawView;
import com.tordevik.esportlogo.support.view.MyImageView;

/** View binding of layout activity_main (the editor). */
public final class ActivityBinder implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final FrameLayout container;
    @NonNull public final ADrawView drawView;
    @NonNull public final MyImageView backgroundImage;
    @NonNull public final FrameLayout progressOverlay;
    /**
     * The save handler shows this while its delayed action is pending, and its visibility makes
     * repeat taps do nothing.
     */
    @NonNull public final FrameLayout hintLayout;
    @NonNull public final MaterialButton btnBack;
    @NonNull public final MaterialButton btnAction;
    @NonNull public final MaterialButton btnSwap;
    @NonNull public final MaterialButton btnShare;
    @NonNull public final BottomNavigationView bottomNavigation;
    @NonNull public final RecyclerView tabList;
    @NonNull public final LinearLayout colorSheet;
    @NonNull public final RecyclerView colorList;
    @NonNull public final MaterialButton btnColorDone;
    @NonNull public final AppCompatTextView valueLabel;
    @NonNull public final Slider valueSlider;
    @NonNull public final LinearLayout fontSheet;
    /**
     * Its scroll is stopped and its adapter emptied when the font sheet callback sees a collapse.
     */
    @NonNull public final RecyclerView fontList;
    @NonNull public final MaterialButton btnFontDone;
    @NonNull public final LinearLayout sliderSheet;
    @NonNull public final AppCompatTextView sliderLabel;
    /**
     * The text slider listener routes this slider's value by edit mode and sets it back to 0 when
     * a value snaps.
     */
    @NonNull public final Slider propertySlider;
    @NonNull public final MaterialButton btnSliderDone;
    @NonNull public final LinearLayout sliderScaleSheet;
    @NonNull public final AppCompatTextView scaleLabel;
    @NonNull public final Slider backgroundScaleSlider;
    @NonNull public final Slider stickerScaleSlider;
    @NonNull public final MaterialButton btnSliderScaleDone;

    private ActivityBinder(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id absent from the layout, so a @NonNull field can
        // still end up null.
        container = rootView.findViewById(R.id.container);
        drawView = rootView.findViewById(R.id.drawView);
        backgroundImage = rootView.findViewById(R.id.backgroundImage);
        progressOverlay = rootView.findViewById(R.id.progressOverlay);
        hintLayout = rootView.findViewById(R.id.hintLayout);
        btnBack = rootView.findViewById(R.id.btnBack);
        btnAction = rootView.findViewById(R.id.btnAction);
        btnSwap = rootView.findViewById(R.id.btnSwap);
        btnShare = rootView.findViewById(R.id.btnShare);
        bottomNavigation = rootView.findViewById(R.id.bottomNavigation);
        tabList = rootView.findViewById(R.id.tabList);
        colorSheet = rootView.findViewById(R.id.colorSheet);
        colorList = rootView.findViewById(R.id.colorList);
        btnColorDone = rootView.findViewById(R.id.btnColorDone);
        valueLabel = rootView.findViewById(R.id.valueLabel);
        valueSlider = rootView.findViewById(R.id.valueSlider);
        fontSheet = rootView.findViewById(R.id.fontSheet);
        fontList = rootView.findViewById(R.id.fontList);
        btnFontDone = rootView.findViewById(R.id.btnFontDone);
        sliderSheet = rootView.findViewById(R.id.sliderSheet);
        sliderLabel = rootView.findViewById(R.id.sliderLabel);
        propertySlider = rootView.findViewById(R.id.propertySlider);
        btnSliderDone = rootView.findViewById(R.id.btnSliderDone);
        sliderScaleSheet = rootView.findViewById(R.id.sliderScaleSheet);
        scaleLabel = rootView.findViewById(R.id.scaleLabel);
        backgroundScaleSlider = rootView.findViewById(R.id.backgroundScaleSlider);
        stickerScaleSlider = rootView.findViewById(R.id.stickerScaleSlider);
        btnSliderScaleDone = rootView.findViewById(R.id.btnSliderScaleDone);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBinder inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no parent to build its XML layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards keeps root as the inflated view; inflating
        // with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return new ActivityBinder((CoordinatorLayout) root);
    }
}
