/*
 * Paints the saturation/value square for the hue held in hsv[0]. Each draw multiplies a vertical
 * white-to-black gradient by a horizontal gradient from white to the full-saturation, full-value
 * colour of that hue. The top-right corner shows the pure hue, and the bottom edge is black.
 * setHue stores the hue and invalidates to repaint.
 */
package com.lorretec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Saturation/value square of one hue: saturation grows left to right, value falls top to bottom,
 * as ColorPicker maps its thumb.
 */
public class SquareView extends View {
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final float[] hsv = { 0f, 1f, 1f };

	public SquareView(Context context, AttributeSet attr) {
		super(context, attr, 0);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int width = getMeasuredWidth(), height = getMeasuredHeight();
		// Nothing is drawn until the view has a positive measured size, since both gradients span
		// it.
		if (width > 0 && height > 0) {
			Shader value = new LinearGradient(0f, 0f, 0f, height, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
			Shader saturation = new LinearGradient(0f, 0f, width, 0f, Color.WHITE, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
			paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
			canvas.drawRect(0f, 0f, width, height, paint);
		}
	}

	public void setHue(float hue) {
		hsv[0] = hue;
		invalidate();
	}
}
