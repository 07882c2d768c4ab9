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
    /**
     * This returns a blank alpha-only bitmap the size of the input; neither its pixels nor the
     * paint are read.
     */
    public static Bitmap createAlphaMask(Bitmap inputBitmap, Paint paint) {
        return Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ALPHA_8);
    }
    public static Bitmap blurBitmap(Bitmap inputBitmap, Paint paint, float alphaFactor) {
        Bitmap alphaBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        Paint colorPaint = new Paint(paint.getFlags());
        Bitmap colorBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas colorCanvas = new Canvas(colorBitmap);
        // This copy is drawn before the filter is set, so colours pass unchanged.
        colorCanvas.drawBitmap(inputBitmap, 0, 0, colorPaint);
        // Only the alpha is scaled by alphaFactor and clamped to 255. A factor of 255 makes any
        // nonzero alpha opaque, and 10 turns alpha 20 into 200.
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
        // The result extends shadowRadius past shadowRect on every side. For example, left 50 and
        // radius 10 put the bitmap origin at 40 and the rect at local x 10.
        float lostitle = shadowRect.left - shadowRadius;
        float top = shadowRect.top - shadowRadius;
        Paint mAlphaPaint1 = new Paint(paint.getFlags());
        Canvas mAlphaBitmapCanvas1 = new Canvas();
        mAlphaPaint1.setColor(shadowColor);
        Paint mBlurMaskPaint2 = new Paint(mAlphaPaint1.getFlags());
        Bitmap mAlphaBitmap1 = Bitmap.createBitmap(
                (int) Math.ceil(shadowRect.width() + shadowRadius * 2),
                (int) Math.ceil(shadowRect.height() + shadowRadius * 2), Bitmap.Config.ALPHA_8
        );
        // With no radius, the mask stays empty.
        if (shadowRadius > 0) {
            mBlurMaskPaint2.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
            Canvas mTempCanvas = new Canvas(mAlphaBitmap1);
            Bitmap mBitmapTmp = blurBitmap(bitmap, mBlurMaskPaint2, 255f);
            RectF mSrcRectF = new RectF(shadowRect);
            mSrcRectF.offset(-lostitle, -top);
            mTempCanvas.drawBitmap(mBitmapTmp, null, mSrcRectF, mBlurMaskPaint2);
        }

        Bitmap mShadow = Bitmap.createBitmap(mAlphaBitmap1.getWidth(), mAlphaBitmap1.getHeight(), Bitmap.Config.ALPHA_8);
        mAlphaBitmapCanvas1.setBitmap(mShadow);
        mAlphaBitmapCanvas1.drawBitmap(blurBitmap(mAlphaBitmap1, mAlphaPaint1, 255f), 0, 0, mAlphaPaint1);
        // CLEAR erases the destination wherever the source has coverage.
        mAlphaPaint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mAlphaBitmapCanvas1.drawBitmap(blurBitmap(createAlphaMask(mAlphaBitmap1, mAlphaPaint1), mAlphaPaint1, 10f), 0, 0, mAlphaPaint1);
        mAlphaPaint1.setXfermode(null);
        mAlphaPaint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Bitmap mAlphaBitmapForClear = blurBitmap(bitmap, mAlphaPaint1, 255f);
        RectF mSrcRectF1 = new RectF(shadowRect);
        mSrcRectF1.offset(-lostitle, -top);
        mAlphaBitmapCanvas1.drawBitmap(mAlphaBitmapForClear, null, mSrcRectF1, mAlphaPaint1);
        mAlphaPaint1.setXfermode(null);

        Bitmap mDropShadowBmp = Bitmap.createBitmap(mShadow.getWidth(), mShadow.getHeight(), bitmap.getConfig());
        mAlphaBitmapCanvas1.setBitmap(mDropShadowBmp);
        RectF mSrcRectF2 = new RectF(shadowRect);
        mSrcRectF2.offset(-lostitle, -top);
        RectF mShadowDstRectF = new RectF(mSrcRectF2);
        // Growing the rect by the radius covers the whole bitmap, so the shadow is drawn unscaled.
        mShadowDstRectF.inset(-shadowRadius, -shadowRadius);
        mAlphaBitmapCanvas1.drawBitmap(mShadow, null, mShadowDstRectF, mAlphaPaint1);
        mAlphaBitmapCanvas1.drawBitmap(bitmap, null, mSrcRectF2, mAlphaPaint1);
        mAlphaBitmapForClear = blurBitmap(createAlphaMask(bitmap, mAlphaPaint1), mAlphaPaint1, 10f);
        mAlphaBitmapCanvas1.drawBitmap(mAlphaBitmapForClear, null, mSrcRectF2, mAlphaPaint1);

        canvas.drawBitmap(mDropShadowBmp, lostitle, top, paint);
    }

}
