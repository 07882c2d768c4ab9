/*
 * Builds a bottom-sheet color picker from a starting color, keeping the current color as an HSV
 * triple that its touch and layout listeners share. The constructor inflates the layout and wires
 * four things: a hue-slider touch handler, a saturation-square touch handler, a close button, and
 * a one-shot layout callback. That callback places both thumbs once the views are measured. The
 * hue handler edits hsv in place, calls updateHueThumb to move the thumb, and passes getHexColor's
 * result to the colorListener.
 */
package ui.colorpicker;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorretec.widget.SquareView;
import com.tordevik.esportlogo.R;
import com.tordevik.esportlogo.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import listener.ColorListener;
import touch.SaturationTouchListener;

public final class ColorPicker {
    public final BottomSheetDialog dialog;
    /**
     * Hue in degrees from 0 up to below 360, with saturation and value each in 0..1, as filled by
     * Color.colorToHSV. Touch handlers overwrite these entries in place.
     */
    public final float[] hsv;
    public final View hueSliderView;
    public final AppCompatImageView hueThumb;
    public final SquareView saturationView;
    public final AppCompatImageView saturationThumb;
    public final ViewGroup container;
    public final ColorListener colorListener;

    @SuppressLint("ClickableViewAccessibility")
    public ColorPicker(MainActivity mainActivity, int color, ColorListener colorListener) {
        this.colorListener = colorListener;
        this.hsv = new float[3];
        // Force full opacity before converting to HSV.
        int opaqueColor = color | 0xff000000;
        Color.colorToHSV(opaqueColor, this.hsv);
        Color.alpha(opaqueColor);
        View contentView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_color_picker, null);
        this.dialog = new BottomSheetDialog(mainActivity, R.style.CustomBottomSheetDialogTheme);
        this.dialog.setContentView(contentView);
        // With outside touch and back both disabled, closing goes through the close view's click
        // handler.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.hueSliderView = contentView.findViewById(R.id.hueSlider);
        this.saturationView = contentView.findViewById(R.id.saturationSquare);
        this.hueThumb = contentView.findViewById(R.id.hueSliderThumb);
        this.saturationThumb = contentView.findViewById(R.id.saturationThumb);
        this.container = contentView.findViewById(R.id.container);
        // The square is given the starting hue before any touch, so it starts in step with hsv.
        this.saturationView.setHue(this.hsv[0]);
        this.hueSliderView.setOnTouchListener(new TouchListener(this, 0));
        this.saturationView.setOnTouchListener(new SaturationTouchListener(this, 1));
        contentView.findViewById(R.id.closeDialogView).setOnClickListener(new ClickListener(this, 0));
        // Thumb placement needs measured sizes, which exist only after layout, so it is deferred
        // to a listener that runs on the first layout pass.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, contentView));
    }

    /**
     * Converts hsv to an RGB int and formats the red, green and blue channels as lowercase
     * two-digit hex, dropping alpha. For example, hue 0, saturation 1 and value 1 give "#ff0000".
     */
    public final String getHexColor() {
        Object[] args = new Object[3];
        int rgb = Color.HSVToColor(this.hsv);
        args[0] = Integer.valueOf(Color.red(rgb));
        args[1] = Integer.valueOf(Color.green(rgb));
        args[2] = Integer.valueOf(Color.blue(rgb));
        return String.format("#%02x%02x%02x", args);
    }

    /**
     * Maps hue to a vertical offset with 0 degrees at the bottom, rising upward: offset = height -
     * hue*height/360. For a height of 360 and a hue of 90, the offset is 270.
     */
    public final void updateHueThumb() {
        float offsetY;
        View view = this.hueSliderView;
        int measuredHeight = view.getMeasuredHeight();
        float[] hsv = this.hsv;
        float rawOffsetY = measuredHeight - ((hsv[0] * view.getMeasuredHeight()) / 360.0f);
        // Hue 0 would land at the bottom edge, so it is moved to the top. This matches the touch
        // handler, where a touch at y 0 yields 360, which is folded to 0.
        if (rawOffsetY == view.getMeasuredHeight()) {
            offsetY = 0.0f;
        } else {
            offsetY = rawOffsetY;
        }
        AppCompatImageView appCompatImageView = this.hueThumb;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appCompatImageView.getLayoutParams();
        // The thumb sits on the slider's left edge and at the hue offset. Half its own width and
        // height is subtracted so it is centered there, and the container padding is subtracted as
        // well.
        layoutParams.leftMargin = (int) ((view.getLeft() - Math.floor(appCompatImageView.getMeasuredWidth() / 2.0f)) - this.container.getPaddingLeft());
        layoutParams.topMargin = (int) (((view.getTop() + offsetY) - Math.floor(appCompatImageView.getMeasuredHeight() / 2.0f)) - this.container.getPaddingTop());
        appCompatImageView.setLayoutParams(layoutParams);
        appCompatImageView.setTranslationX((int) ((view.getLeft() - Math.floor(appCompatImageView.getMeasuredWidth() / 2.0f)) - this.container.getPaddingLeft()));
        appCompatImageView.setTranslationY((int) (((view.getTop() + offsetY) - Math.floor(appCompatImageView.getMeasuredHeight() / 2.0f)) - this.container.getPaddingTop()));
    }

    /**
     * Places the saturation thumb with saturation along x and value inverted along y, so full
     * value sits at the top. For a 200-pixel square with saturation 0.5 and value 0.75, x is 100
     * and y is 50 before the thumb is centered.
     */
    public final void updateSaturationThumb() {
        float thumbX = this.hsv[1] * this.saturationView.getMeasuredWidth();
        float inverseValue = 1.0f - this.hsv[2];
        SquareView squareView = this.saturationView;
        float thumbY = squareView.getMeasuredHeight() * inverseValue;
        AppCompatImageView appCompatImageView = this.saturationThumb;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appCompatImageView.getLayoutParams();
        layoutParams.leftMargin = (int) (((squareView.getLeft() + thumbX) - Math.floor(appCompatImageView.getMeasuredWidth() / 2.0f)) - this.container.getPaddingLeft());
        layoutParams.topMargin = (int) (((squareView.getTop() + thumbY) - Math.floor(appCompatImageView.getMeasuredHeight() / 2.0f)) - this.container.getPaddingTop());
        appCompatImageView.setLayoutParams(layoutParams);
        appCompatImageView.setTranslationX((float) (((squareView.getLeft() + thumbX) - Math.floor(appCompatImageView.getMeasuredWidth() / 2.0f)) - this.container.getPaddingLeft()));
        appCompatImageView.setTranslationY((float) (((squareView.getTop() + thumbY) - Math.floor(appCompatImageView.getMeasuredHeight() / 2.0f)) - this.container.getPaddingTop()));
    }
}
