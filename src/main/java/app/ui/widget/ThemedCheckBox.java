package app.ui.widget;

import common.AppUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import widgets.BaseCheckBox;

/**
 * A check box that can tint its button with colors resolved from the current theme.
 */
public final class ThemedCheckBox extends BaseCheckBox {

    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && getButtonTintList() == null) {
            // If getButtonTintList() != null, then the user set a custom button tint, so don't override this with Material theme colors.
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets the use of Material Theme colors for this widget.
     *
     * @param useMaterialColors true to enable use of Material Theme colors, false to disable.
     */
    public void setUseMaterialThemeColors(boolean useMaterialColors) {
        useMaterialThemeColors = useMaterialColors;
        if (useMaterialColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Disabling clears the tint entirely, which also removes a custom tint set earlier.
            setButtonTintList(null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached. Theme colors that change after the first call are not picked up.
        if (tintList == null) {
            int[] controlActivatedColors = new int[4];
            int colorControlActivated = AppUtils.getColor(2130968841, this);
            int colorOnSurface = AppUtils.getColor(2130968860, this);
            int colorSurface = AppUtils.getColor(2130968883, this);

            // Each index lines up with the same row of STATE_COLORS. Enabled and checked uses
            // factor 1f, enabled and unchecked uses 0.54f, and both disabled rows share 0.38f.
            controlActivatedColors[0] = AppUtils.blendColors(1f, colorSurface, colorControlActivated);
            controlActivatedColors[1] = AppUtils.blendColors(0.54f, colorSurface, colorOnSurface);
            controlActivatedColors[2] = AppUtils.blendColors(0.38f, colorSurface, colorOnSurface);
            controlActivatedColors[3] = AppUtils.blendColors(0.38f, colorSurface, colorOnSurface);
            tintList = new ColorStateList(STATE_COLORS, controlActivatedColors);
        }
        return tintList;
    }

    /**
     * A negative attribute means that state must be absent. ColorStateList takes the first
     * matching row, so the order must match the colors array.
     */
    public static final int[][] STATE_COLORS = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
}
