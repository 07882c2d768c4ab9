/*
 * Fills the view with a vertical hue gradient that runs red, magenta, blue, cyan, green, yellow
 * and back to red from top to bottom. It draws the gradient as a rounded rectangle whose corner
 * radius is half the width.
 */
package com.lorretec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class HueView extends View {
    /**
     * Red at both ends makes the top and bottom colors match across the full hue circle.
     */
    public static final int[] hueColors = { Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED };
    public final Paint paint;
    public final RectF rect = new RectF();
    /**
     * Size the cached gradient was built for.
     */
    public int lastWidth, lastHeight;
    public LinearGradient gradient;

    public HueView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getMeasuredWidth(), height = getMeasuredHeight();
        if (width > 0 && height > 0) {
            // Rebuild the gradient only when the size changes
            if (gradient == null || lastWidth != width || lastHeight != height) {
                lastWidth = width;
                lastHeight = height;
                // Null positions space the seven stops evenly. The gradient is fixed from 0 to
                // height, so a new height needs a new shader.
                gradient = new LinearGradient(0, 0, 0, height, hueColors, null, Shader.TileMode.CLAMP);
            }
            paint.setShader(gradient);
            rect.set(0f, 0f, width, height);
            canvas.drawRoundRect(rect, 0.5f * width, 0.5f * width, paint);
        }
    }
}
