/*
 * Gathers the editor screen's views in one object. These include the ADrawView stickerView and the
 * previewImage, the undo, redo, settings and close buttons, and the save, share, text and shape
 * buttons. There are also the tool, layer, color, size, text and bottom panels, three
 * RecyclerViews for tools, layers and text colors, and the textScale, textBg, textLetter and
 * textCurve sliders. The constructor only stores what it is given, so callers must resolve every
 * view first.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.esportlogo.mystickers.ADrawView;
import com.tordevik.esportlogo.support.view.MyImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class MainActivityBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Kept as its own type ADrawView, so callers reach its methods without a cast.
     */
    @NonNull
    public final ADrawView stickerView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final ConstraintLayout toolPanel;

    @NonNull
    public final AppCompatImageButton undoButton;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialButton shareButton;

    /**
     * Uses the same MyImageView type as ImageProgressBinding and MyLogoItemBinding.
     */
    @NonNull
    public final MyImageView previewImage;

    @NonNull
    public final AppCompatImageButton redoButton;

    @NonNull
    public final AppCompatImageButton settingsButton;

    @NonNull
    public final MaterialButton textButton;

    @NonNull
    public final MaterialButton shapeButton;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final ConstraintLayout layerPanel;

    @NonNull
    public final ConstraintLayout colorPanel;

    @NonNull
    public final ConstraintLayout sizePanel;

    @NonNull
    public final ConstraintLayout textPanel;

    @NonNull
    public final FrameLayout sliderLayout;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final RecyclerView toolsList;

    @NonNull
    public final RecyclerView layerList;

    @NonNull
    public final RecyclerView textColorList;

    @NonNull
    public final Slider textScaleSlider;

    @NonNull
    public final Slider textBgSlider;

    @NonNull
    public final Slider textLetterSlider;

    @NonNull
    public final Slider textCurveSlider;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * All 33 arguments are positional, and many share a type: eight ConstraintLayouts, five
     * AppCompatTextViews, four AppCompatImageButtons, four MaterialButtons, four Sliders and three
     * RecyclerViews. Swapping two arguments of one type still compiles but binds the wrong view.
     * The order also ignores the field grouping: undoButton comes fifth and redoButton ninth, with
     * the save and share buttons and the preview image between them.
     */
    public MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ADrawView stickerView, @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout toolPanel, @NonNull AppCompatImageButton undoButton, @NonNull MaterialButton saveButton, @NonNull MaterialButton shareButton, @NonNull MyImageView previewImage, @NonNull AppCompatImageButton redoButton, @NonNull AppCompatImageButton settingsButton, @NonNull MaterialButton textButton, @NonNull MaterialButton shapeButton, @NonNull AppCompatImageButton closeButton, @NonNull ConstraintLayout layerPanel, @NonNull ConstraintLayout colorPanel, @NonNull ConstraintLayout sizePanel, @NonNull ConstraintLayout textPanel, @NonNull FrameLayout sliderLayout, @NonNull ConstraintLayout bottomPanel, @NonNull PhShimmerBannerAdView adContainer, @NonNull RecyclerView toolsList, @NonNull RecyclerView layerList, @NonNull RecyclerView textColorList, @NonNull Slider textScaleSlider, @NonNull Slider textBgSlider, @NonNull Slider textLetterSlider, @NonNull Slider textCurveSlider, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.stickerView = stickerView;
        this.bottomNavigation = bottomNavigation;
        this.toolPanel = toolPanel;
        this.undoButton = undoButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.previewImage = previewImage;
        this.redoButton = redoButton;
        this.settingsButton = settingsButton;
        this.textButton = textButton;
        this.shapeButton = shapeButton;
        this.closeButton = closeButton;
        this.layerPanel = layerPanel;
        this.colorPanel = colorPanel;
        this.sizePanel = sizePanel;
        this.textPanel = textPanel;
        this.sliderLayout = sliderLayout;
        this.bottomPanel = bottomPanel;
        this.toolsList = toolsList;
        this.layerList = layerList;
        this.textColorList = textColorList;
        this.textScaleSlider = textScaleSlider;
        this.textBgSlider = textBgSlider;
        this.textLetterSlider = textLetterSlider;
        this.textCurveSlider = textCurveSlider;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
