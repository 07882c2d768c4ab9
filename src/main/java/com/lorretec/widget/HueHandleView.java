/*
 * Draws a round swatch filled with the fully saturated, full-brightness color of the current hue,
 * ringed by a white stroke three density-scaled pixels wide; setHue changes the hue, recolors the
 * fill and asks for a redraw.
 */
package com.lorretec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HueHandleView extends View {
	public final Paint fillPaint, strokePaint;
	public final float[] hsv = { 0f, 1f, 1f };
	public HueHandleView(Context context, AttributeSet attr) {
		super(context, attr, 0);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.HSVToColor(hsv));
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
		strokePaint.setColor(Color.WHITE);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is centred on its radius, so the ring sits half a width inside the view's
		// edge, and the fill stops at the ring's inner edge; for example, a 100x60 view at density
		// 2 gives stroke 6, outer radius 30, ring radius 27 and fill radius 24.
		final float 
			cx = 0.5f * getWidth(),
			cy = 0.5f * getHeight(),
			outerRadius = Math.min(getWidth(), getHeight()) / 2.0f,
			strokeWidth = strokePaint.getStrokeWidth(),
			fillRadius = outerRadius - 0.5f * strokeWidth - 0.5f * strokeWidth,
			strokeRadius = outerRadius - 0.5f * strokeWidth;
		canvas.drawCircle(cx, cy, fillRadius, fillPaint);
		canvas.drawCircle(cx, cy, strokeRadius, strokePaint);
	}

	public void setHue(float hue) {
		hsv[0] = hue;
		fillPaint.setColor(Color.HSVToColor(hsv));
		invalidate();
	}
}
