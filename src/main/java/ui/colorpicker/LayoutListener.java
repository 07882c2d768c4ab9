/*
 * Runs after the picker's first layout pass to place both thumbs from the measured view sizes. It
 * then unregisters itself, so later layout passes do not reposition them.
 */
package ui.colorpicker;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ColorPicker colorPicker;
    public final View view;

    public LayoutListener(ColorPicker colorPicker, View view) {
        this.colorPicker = colorPicker;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ColorPicker colorPicker = this.colorPicker;
        View view = this.view;
        colorPicker.updateHueThumb();
        colorPicker.updateSaturationThumb();
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
