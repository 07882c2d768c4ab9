/*
 * Builds a padded glow outline plus inner edge shading for a bitmap out of alpha-only masks,
 * keeping no state between calls. drawOutline blurs the source's silhouette into a blurRadius
 * margin, erases a soft rim inside that glow via createShadow, can hollow out the source's own
 * shape, then draws the mask in paintColor behind the source onto the canvas. tintBitmap turns
 * each input into a mask with scaled alpha.
 */
package app.effects;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class ShadowRenderer {
    /**
     * Returns a same-size ALPHA_8 mask, left transparent unless blurRadius is positive, which also
     * keeps BlurMaskFilter from getting a non-positive radius. Only paint's flags are used. The
     * solid silhouette is drawn, then cleared where an INNER blur covers it, leaving a soft band
     * inside the edges.
     */
    public final Bitmap createShadow(Bitmap src, Paint paint, float blurRadius) {
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ALPHA_8);

        if (blurRadius > 0) {
            Paint bitmapPaint = new Paint(paint.getFlags());
            Canvas tc = new Canvas(bitmap);
            Bitmap colorView = tintBitmap(src, bitmapPaint, false, 255f);
            tc.drawBitmap(colorView, 0, 0, bitmapPaint);
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            bitmapPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.INNER));
            tc.drawBitmap(colorView, 0, 0, bitmapPaint);
        }
        return bitmap;
    }

    public void drawOutline(Bitmap source, Paint paint, float blurRadius, RectF destRect, int paintColor, float innerBlur, float innerAlpha, boolean opaque, Canvas canvas) {
        // The working area is destRect padded by blurRadius on every side: for destRect
        // (10,20,110,70) and blur 5, left is 5, top is 15 and the bitmap is 110 by 60.
        float left = destRect.left - blurRadius;
        float top = destRect.top - blurRadius;
        Paint bitmapPaint = new Paint(paint.getFlags());
        Canvas tc = new Canvas();
        bitmapPaint.setColor(paintColor);
        Paint colorPaint = new Paint(bitmapPaint.getFlags());

        float width = destRect.width() + 2 * blurRadius;
        float height = destRect.height() + 2 * blurRadius;
        Bitmap glowBitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(height), Bitmap.Config.ALPHA_8);
        // With no blur, glowBitmap stays empty and the glow layer comes out transparent.
        if (blurRadius > 0) {
            // A NORMAL blur spreads the solid source silhouette into the margin to form the glow.
            colorPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
            Canvas glowCanvas = new Canvas(glowBitmap);
            Bitmap shadowBitmap = tintBitmap(source, colorPaint, false, 255f);
            glowCanvas.drawBitmap(shadowBitmap, null, offsetRect(destRect, -left, -top), colorPaint);
        }
        Bitmap layerBitmap = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        tc.setBitmap(layerBitmap);
        // The glow is made fully opaque wherever its alpha is nonzero, then the inner rim from
        // createShadow, scaled by innerAlpha, is cleared from it; an innerBlur of zero clears
        // nothing.
        Bitmap whiteColorView = tintBitmap(glowBitmap, bitmapPaint, false, 255f);
        tc.drawBitmap(whiteColorView, 0, 0, bitmapPaint);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Bitmap blurWhite = createShadow(glowBitmap, bitmapPaint, innerBlur);
        Bitmap blurWhiteView = tintBitmap(blurWhite, bitmapPaint, false, innerAlpha);
        tc.drawBitmap(blurWhiteView, 0, 0, bitmapPaint);
        bitmapPaint.setXfermode(null);

        // Unless opaque, the source's own shape is cleared too, so only a ring around it stays.
        if (!opaque) {
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            Bitmap sourceView = tintBitmap(source, bitmapPaint, false, 255f);
            tc.drawBitmap(sourceView, null, offsetRect(destRect, -left, -top), bitmapPaint);
            bitmapPaint.setXfermode(null);
        }
        Bitmap destBitmap = Bitmap.createBitmap(layerBitmap.getWidth(), layerBitmap.getHeight(), source.getConfig());
        tc.setBitmap(destBitmap);
        RectF shadowRect = offsetRect(destRect, -left, -top);
        RectF outerRect = new RectF(shadowRect);
        // Insetting by -blurRadius grows shadowRect back to the whole padded area, (0,0,110,60) in
        // the example.
        outerRect.inset(-blurRadius, -blurRadius);
        tc.drawBitmap(layerBitmap, null, outerRect, bitmapPaint);
        tc.drawBitmap(source, null, shadowRect, bitmapPaint);
        Bitmap shadowBlurBitmap = createShadow(source, bitmapPaint, innerBlur);
        Bitmap shadowBlurView = tintBitmap(shadowBlurBitmap, bitmapPaint, false, innerAlpha);
        tc.drawBitmap(shadowBlurView, null, shadowRect, bitmapPaint);
        // Drawing at (left, top) puts shadowRect back on destRect: 5 + 5 = 10.
        canvas.drawBitmap(destBitmap, left, top, paint);
    }

    /**
     * Draws bitmap into an ARGB copy, then through a matrix that keeps RGB and multiplies alpha by
     * opacity, clamped to 255: opacity 255 makes any alpha of 1 or more opaque, 0.5 turns 200 into
     * 100. Returns ALPHA_8 unless rgba.
     */
    public final Bitmap tintBitmap(Bitmap bitmap, Paint thisPaint, boolean rgba, float opacity) {
        Paint bitmapPaint = new Paint(thisPaint.getFlags());
        Bitmap alpha = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), rgba ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ALPHA_8);
        Bitmap colorBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(colorBitmap);
        temp.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmapPaint.setColorFilter(new ColorMatrixColorFilter(new float[] {
                  1, 0, 0, 0, 0,
                  0, 1, 0, 0, 0,
                  0, 0, 1, 0, 0,
                  0, 0, 0, opacity, 0
        }));
        Canvas tc = new Canvas(alpha);
        tc.drawBitmap(colorBitmap, 0, 0, bitmapPaint);
        return alpha;
    }

    /**
     * Returns a shifted copy, so destRect stays unchanged across drawOutline's repeated uses.
     */
    public final RectF offsetRect(RectF rectF, float left, float top) {
        RectF offsetRect = new RectF(rectF);
        offsetRect.offset(left, top);
        return offsetRect;
    }
}
