/*
 * A bitmap sticker whose placement lives only in one Matrix: drawing maps the bitmap through it,
 * rotation is read back from it, and hit tests map its corners through it. Both translate getters
 * return zero, so position comes from the matrix alone. The corner, point and value arrays are
 * fields that every hit test or rotation read overwrites. setColor tints through a MULTIPLY color
 * filter on the shared paint.
 */
package app.sticker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import app.color.UiUtils;

public final class LogoSticker extends Sticker {
    public final Bitmap bitmap;
    public final float[] corners;
    public float extraSize;
    public final float baseWidth;
    public final float baseHeight;
    public float rotation = 0.0f;
    public final int maxAlpha = 255;
    /**
     * The constructor also turns on anti-aliasing and dithering.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public float touchSlop = 0.0f;
    public final float[] mappedCorners = new float[8];
    public final float[] transformedCorners = new float[8];
    public final float[] touchPoint = new float[2];
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];

    public LogoSticker(Bitmap bitmap) {
        this.extraSize = 0.0f;
        this.bitmap = bitmap;
        this.baseWidth = bitmap.getWidth();
        this.baseHeight = bitmap.getHeight();
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        this.paint.setDither(true);
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // Touch slop is 2 dp in pixels, cut to a whole number: 6 at 480 dpi and 2 at 160 dpi. A
        // hit test grows the box by this much on each side.
        this.touchSlop = (int) (2f * densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        this.corners = new float[8];
    }

    public final int getScaledHeight() {
        float height = this.baseHeight;
        // The base size is fixed when the sticker is built, so this reads the bitmap again only
        // when that size is zero.
        return height == 0.0f ? this.bitmap.getHeight() : (int) height;
    }

    public final int getScaledWidth() {
        float width = this.baseWidth;
        return width == 0.0f ? this.bitmap.getWidth() : (int) width;
    }

    @Override
    public final float getExtra() {
        return this.extraSize;
    }

    /**
     * Maps the bitmap's own center through the matrix and writes it into center. mappedPoint and
     * sourcePoint are caller buffers that each need room for at least two floats.
     */
    public final void mapCenter(PointF center, float[] mappedPoint, float[] sourcePoint) {
        float centerX = getScaledWidth() / 2.0f;
        float centerY = getScaledHeight() / 2.0f;
        center.set(centerX, centerY);
        sourcePoint[0] = center.x;
        sourcePoint[1] = center.y;
        this.matrix.mapPoints(mappedPoint, sourcePoint);
        center.set(mappedPoint[0], mappedPoint[1]);
    }

    // Returns the matrix rotation in degrees, normalized to [0, 360).
    @Override
    public final float getRotation() {
        // Index 1 holds minus the sine for a pure rotation, so a 30 degree turn gives atan2(-0.5,
        // 0.866) = -30, which is negated to 30. A -90 turn gives -90, which is then shifted to
        // 270. The result also replaces the rotation field.
        this.matrix.getValues(this.matrixValues);
        double skewY = this.matrixValues[1];
        this.matrix.getValues(this.matrixValues);
        double atan2 = Math.atan2(skewY, this.matrixValues[0]);
        float angle = (float) Math.toDegrees(-atan2);
        this.rotation = angle;
        if (angle > 180.0f) {
            this.rotation = angle - 360.0f;
        }
        if (this.rotation < 0.0f) {
            this.rotation += 360.0f;
        }
        return this.rotation;
    }

    @Override
    public final float getTranslateX() {
        return 0.0f;
    }

    @Override
    public final float getTranslateY() {
        return 0.0f;
    }

    @Override
    public final boolean isPointInside(float x, float y) {
        float[] point = {x, y};
        RectF rectF;
        Matrix tempTransform = new Matrix();
        float[] values = this.matrixValues;
        this.matrix.getValues(values);
        double skewY = values[1];
        this.matrix.getValues(values);
        double atan2 = Math.atan2(skewY, values[0]);
        // Undo the sticker rotation so the hit test runs against an axis-aligned box
        tempTransform.setRotate(-((float) Math.toDegrees(-atan2)));
        float[] cornerPoints = this.corners;
        cornerPoints[0] = 0.0f;
        cornerPoints[1] = 0.0f;
        cornerPoints[2] = getScaledWidth();
        cornerPoints[3] = 0.0f;
        cornerPoints[4] = 0.0f;
        cornerPoints[5] = getScaledHeight();
        cornerPoints[6] = getScaledWidth();
        cornerPoints[7] = getScaledHeight();
        float[] mapped = this.mappedCorners;
        this.matrix.mapPoints(mapped, cornerPoints);
        float[] rotated = this.transformedCorners;
        tempTransform.mapPoints(rotated, mapped);
        float[] rotatedTouch = this.touchPoint;
        tempTransform.mapPoints(rotatedTouch, point);
        int i = 1;
        rectF = this.bounds;
        // The box starts out inverted so that the first corner sets every edge. Corners are
        // rounded to one decimal (12.34 becomes 12.3) so that tiny float errors after the rotation
        // do not widen it.
        rectF.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        while (i < rotated.length) {
            int prevIndex = i - 1;
            float cornerX = rotated[prevIndex];
            float scaledX = Math.round(cornerX * 10.0f);
            float roundedX = scaledX / 10.0f;
            float cornerY = rotated[i];
            float scaledY = Math.round(cornerY * 10.0f);
            float roundedY = scaledY / 10.0f;
            rectF.left = Math.min(roundedX, rectF.left);
            rectF.top = Math.min(roundedY, rectF.top);
            rectF.right = Math.max(roundedX, rectF.right);
            rectF.bottom = Math.max(roundedY, rectF.bottom);
            i += 2;
        }
        rectF.sort();
        // A negative inset grows the box by the slop, so a touch 3 px outside the edge still hits
        // when the slop is 6.
        float inset = -this.touchSlop;
        rectF.inset(inset, inset);
        rectF = this.bounds;
        float[] mappedTouch = this.touchPoint;
        float touchX = mappedTouch[0];
        float touchY = mappedTouch[1];
        return rectF.contains(touchX, touchY);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.save();
            canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
            canvas.restore();
        }
    }

    @Override
    public final void setColor(String color) {
        // MULTIPLY tints the bitmap by the parsed color, and alpha is set back to full so the tint
        // does not fade the image.
        this.paint.setColorFilter(new PorterDuffColorFilter(UiUtils.parseColorOrDefault(color), PorterDuff.Mode.MULTIPLY));
        this.paint.setAlpha(this.maxAlpha);
    }

    @Override
    public final void setColorAlpha(String color) {
        this.paint.setAlpha(this.maxAlpha);
    }

    @Override
    public final void setExtra(float value) {
        this.extraSize = value;
    }

    @Override
    public final void setRotation(float degrees) {
        // Stores the value only: the drawn angle comes from the matrix, and the next getRotation
        // call replaces this value.
        this.rotation = degrees;
    }
}
