/*
 * Handles touches on a ColorPicker's hue slider when kind is 0; any other kind returns false
 * without acting. Down and move events clamp y to the slider and turn it into a hue. The hue is
 * stored in the shared hsv, the saturation square and hue thumb are refreshed, and the hex color
 * is reported. An up event reports the color once more.
 */
package ui.colorpicker;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    // Selects which handler this instance runs.
    public final int kind;
    public final Object target;

    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                ColorPicker colorPicker = (ColorPicker) this.target;
                // 0 = down, 1 = up, 2 = move
                if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        colorPicker.colorListener.onColorChanged(colorPicker.getHexColor());
                    }
                    return false;
                }
                float y = event.getY();
                if (y < 0.0f) {
                    y = 0.0f;
                }
                View view = colorPicker.hueSliderView;
                if (y > view.getMeasuredHeight()) {
                    // Clamping just below the height keeps the hue slightly above zero at the
                    // bottom. With a height of 360 and y of 400, y becomes 359.999 and the hue is
                    // about 0.001.
                    y = view.getMeasuredHeight() - 0.001f;
                }
                float degreesPerPixel = 360.0f / view.getMeasuredHeight();
                float hue = 360.0f - (y * degreesPerPixel);
                // Only y 0 gives exactly 360, which is folded to 0 so hue stays below 360.
                if (hue == 360.0f) {
                    hue = 0.0f;
                }
                float[] hsv = colorPicker.hsv;
                hsv[0] = hue;
                colorPicker.saturationView.setHue(hsv[0]);
                colorPicker.updateHueThumb();
                colorPicker.colorListener.onColorChanged(colorPicker.getHexColor());
                return true;
            // Other kinds were an SDK lambda merged into this class.
            default:
                return false;
        }
    }
}
