/*
 * Produces a drop shadow behind a bitmap and paints it onto the caller's canvas. drawShadow works
 * in a bitmap that extends shadowRect by shadowRadius on every side. It turns the source into a
 * hard ALPHA_8 silhouette with blurBitmap, softens it with a BlurMaskFilter and re-hardens it.
 * Finally it tints that mask with shadowColor, draws the source over it and places the result at
 * the expanded origin.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public final class BitmapShadows {
    public static Bitmap createAlphaMask(Bitmap inputBitmap, Paint paint) {
        return Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ALPHA_8);
    }
    /**
     * Copies the input into an ARGB_8888 bitmap, then draws the copy into an ALPHA_8 bitmap
     * through a color matrix that multiplies alpha by alphaFactor, clamped at 255. With 255, any
     * pixel of alpha 1 or more becomes fully opaque; with 10, alpha 20 becomes 200 and alpha 26 or
     * more saturates.
     */
    public static Bitmap blurBitmap(Bitmap inputBitmap, Paint paint, float alphaFactor) {
        Bitmap alphaBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        // Only paint's flags are carried over, so its mask filter, color and xfermode do not
        // affect these draws.
        Paint colorPaint = new Paint(paint.getFlags());
        Bitmap colorBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas colorCanvas = new Canvas(colorBitmap);
        colorCanvas.drawBitmap(inputBitmap, 0, 0, colorPaint);
        colorPaint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, alphaFactor, 0
        }));
        Canvas alphaCanvas = new Canvas(alphaBitmap);
        alphaCanvas.drawBitmap(colorBitmap, 0, 0, colorPaint);
        return alphaBitmap;
    }
    public static void drawShadow(Bitmap bitmap, Paint paint, float shadowRadius, RectF shadowRect, int shadowColor, Canvas canvas) {
        // For shadowRect (10,20,110,70) and radius 5, left is 5 and top is 15, and the working
        // bitmap below is 110 by 60 pixels.
        float left = shadowRect.left - shadowRadius;
        float top = shadowRect.top - shadowRadius;
        Paint alphaPaint = new Paint(paint.getFlags());
        Canvas alphaCanvas = new Canvas();
        alphaPaint.setColor(shadowColor);
        Paint blurMaskPaint = new Paint(alphaPaint.getFlags());
        Bitmap alphaBitmap = Bitmap.createBitmap(
                (int) Math.ceil(shadowRect.width() + shadowRadius * 2),
                (int) Math.ceil(shadowRect.height() + shadowRadius * 2), Bitmap.Config.ALPHA_8
        );
        if (shadowRadius > 0) {
            blurMaskPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
            Canvas tempCanvas = new Canvas(alphaBitmap);
            Bitmap blurredBitmap = blurBitmap(bitmap, blurMaskPaint, 255f);
            RectF srcRect = new RectF(shadowRect);
            // Offsetting by -left,-top places the silhouette shadowRadius in from the top-left
            // corner, leaving room on every side for the blur to spread.
            srcRect.offset(-left, -top);
            tempCanvas.drawBitmap(blurredBitmap, null, srcRect, blurMaskPaint);
        }

        Bitmap shadow = Bitmap.createBitmap(alphaBitmap.getWidth(), alphaBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        alphaCanvas.setBitmap(shadow);
        // Re-thresholding the blurred mask at factor 255 turns every partly covered pixel opaque,
        // so the shadow is the silhouette grown by the blur radius.
        alphaCanvas.drawBitmap(blurBitmap(alphaBitmap, alphaPaint, 255f), 0, 0, alphaPaint);
        alphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        alphaCanvas.drawBitmap(blurBitmap(createAlphaMask(alphaBitmap, alphaPaint), alphaPaint, 10f), 0, 0, alphaPaint);
        alphaPaint.setXfermode(null);
        alphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Bitmap clearBitmap = blurBitmap(bitmap, alphaPaint, 255f);
        RectF clearRect = new RectF(shadowRect);
        clearRect.offset(-left, -top);
        alphaCanvas.drawBitmap(clearBitmap, null, clearRect, alphaPaint);
        alphaPaint.setXfermode(null);

        Bitmap dropShadow = Bitmap.createBitmap(shadow.getWidth(), shadow.getHeight(), bitmap.getConfig());
        alphaCanvas.setBitmap(dropShadow);
        RectF bitmapRect = new RectF(shadowRect);
        bitmapRect.offset(-left, -top);
        RectF shadowDstRect = new RectF(bitmapRect);
        shadowDstRect.inset(-shadowRadius, -shadowRadius);
        // Drawing the ALPHA_8 mask uses alphaPaint's shadowColor, which tints the shadow; the
        // source bitmap is then drawn over it at its own rectangle.
        alphaCanvas.drawBitmap(shadow, null, shadowDstRect, alphaPaint);
        alphaCanvas.drawBitmap(bitmap, null, bitmapRect, alphaPaint);
        clearBitmap = blurBitmap(createAlphaMask(bitmap, alphaPaint), alphaPaint, 10f);
        alphaCanvas.drawBitmap(clearBitmap, null, bitmapRect, alphaPaint);

        // Drawing at (left, top) puts the source inside dropShadow back on shadowRect in the
        // caller's canvas.
        canvas.drawBitmap(dropShadow, left, top, paint);
    }

}
