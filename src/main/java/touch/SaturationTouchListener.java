/*
 * Turns touches on the saturation square into the picker's saturation and value. On each down or
 * move it updates the thumb and reports the hex colour to the picker's listener, and it reports
 * again on release.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import ui.colorpicker.ColorPicker;

/** Touch on the picker's saturation square: x sets saturation, y sets value (top is brightest). */
public final class SaturationTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ColorPicker colorPicker;

    public SaturationTouchListener(ColorPicker colorPicker, int kind) {
        this.kind = kind;
        this.colorPicker = colorPicker;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ColorPicker colorPicker = this.colorPicker;
        // 0 = down, 1 = up, 2 = move, as in the hue bar's TouchListener.
        if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN) {
            // Release reports the colour once more, and false is returned for every action except
            // down and move.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                colorPicker.colorListener.onColorChanged(colorPicker.getHexColor());
            }
            return false;
        }
        // Clamping keeps drags past the edges in range: on a 200 px wide square, an x of 250
        // becomes 200, giving saturation 1.
        float x = Math.min(Math.max(event.getX(), 0f), v.getMeasuredWidth());
        float y = Math.min(Math.max(event.getY(), 0f), v.getMeasuredHeight());
        colorPicker.hsv[1] = x / v.getMeasuredWidth();
        colorPicker.hsv[2] = 1f - y / v.getMeasuredHeight();
        colorPicker.updateSaturationThumb();
        colorPicker.colorListener.onColorChanged(colorPicker.getHexColor());
        return true;
    }
}
