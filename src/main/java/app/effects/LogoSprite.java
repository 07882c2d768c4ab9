/*
 * Places one bitmap on a canvas through its own Matrix, and answers rotation and touch queries
 * from that same matrix. The Paint holds opacity and a multiply tint, which the alpha and color
 * setters update and draw uses. computeRotation and getRotation read the angle back from the
 * matrix. hitTest maps the bitmap's corners through the matrix, undoes the rotation, and checks
 * the point against the padded box. Text and font calls are accepted but store nothing.
 */
package app.effects;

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

import app.share.media.MediaShareUtils;

/**
 * Graphical sprite for image based logos.
 */
public class LogoSprite extends Overlay {
    /**
     * The alpha and color setters write into this Paint, so draw shows the current opacity and
     * tint without any other step.
     */
    public final Paint paint;
    /**
     * Scratch array that computeRotation fills from the matrix.
     */
    public final float[] matrixValues;
    /**
     * This array and the next three, plus hitBounds, are scratch storage reused by every hitTest
     * call, which overwrites them each time.
     */
    public final float[] rotatedCorners;
    public final float[] rotatedPoint;
    public final float[] corners;
    public final float[] mappedCorners;
    public final RectF hitBounds;
    public int alpha;
    public float rotation;
    public String strokeColor;
    public float strokeWidth;
    /**
     * Maps bitmap pixel coordinates to canvas coordinates. draw, computeRotation, mapCenter and
     * hitTest all read it, so the sprite is moved by changing this matrix.
     */
    public final Matrix matrix;
    public float touchPadding;
    public String color;
    public Bitmap bitmap;
    public final float width;
    public final float height;

    /**
     * The bitmap must not be null, because its size is read here at once.
     */
    public LogoSprite(String imageName, Bitmap bitmap) {
        this.alpha = 255;
        this.rotation = 0.0f;
        this.matrixValues = new float[9];
        this.rotatedCorners = new float[8];
        this.rotatedPoint = new float[2];
        this.corners = new float[8];
        this.mappedCorners = new float[8];
        this.hitBounds = new RectF();
        this.matrix = new Matrix();
        this.strokeColor = "#000000";
        this.strokeWidth = 0.0f;
        this.touchPadding = 0.0f;
        this.color = "#000000";
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.paint = paint;
        paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        this.paint.setDither(true);
        // Two density-independent pixels, truncated: 480 dpi gives 2 × 480 / 160 = 6 pixels of
        // extra touch area.
        this.touchPadding = (int) (2f * Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    // Rotation angle in degrees read back from the matrix.
    public float computeRotation() {
        this.matrix.getValues(this.matrixValues);
        float[] values = this.matrixValues;
        // For a matrix that rotates by θ and scales both axes equally, index 0 holds cos θ and
        // index 1 holds -sin θ, each times the scale. Negating atan2 gives back θ, between -180
        // and 180 degrees.
        double skew = values[1];
        this.matrix.getValues(values);
        return (float) Math.toDegrees(-Math.atan2(skew, this.matrixValues[0]));
    }

    /**
     * Maps the bitmap's own center through the matrix into center. The caller passes two-element
     * dst and src arrays, and this call overwrites them.
     */
    public void mapCenter(PointF center, float[] dst, float[] src) {
        center.set(getWidth() / 2.0f, getHeight() / 2.0f);
        src[0] = center.x;
        src[1] = center.y;
        this.matrix.mapPoints(dst, src);
        center.set(dst[0], dst[1]);
    }

    /**
     * A stored width is returned truncated to an int. Only a stored zero falls back to the
     * bitmap's current width.
     */
    public float getWidth() {
        float stored = this.width;
        if (stored == 0.0f) {
            return this.bitmap.getWidth();
        }
        return (int) stored;
    }

    public float getHeight() {
        float stored = this.height;
        if (stored == 0.0f) {
            return this.bitmap.getHeight();
        }
        return (int) stored;
    }

    @Override
    public float getRotation() {
        // Overwrites the field, so a value given to setRotation is lost here. -90 becomes 270, so
        // the result lies from 0 up to 360.
        this.rotation = computeRotation();
        float angle = this.rotation;
        if (angle > 180.0f) {
            this.rotation = angle - 360.0f;
        }
        float normalized = this.rotation;
        if (normalized < 0.0f) {
            this.rotation = 360.0f + normalized;
        }
        return this.rotation;
    }

    public float getCenterX() {
        return 0.0f;
    }

    public float getCenterY() {
        return 0.0f;
    }

    public String getColor() {
        return this.color;
    }

    public String getStrokeColor() {
        return this.strokeColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    // A bitmap sprite has no text or font: the getters return null and the setters keep nothing.
    @Override
    public String getText() {
        return null;
    }

    @Override
    public void setText(String text) {
    }

    @Override
    public String getFontName() {
        return null;
    }

    @Override
    public void setFontName(String fontName) {
    }

    // Opacity 0 to 1 is the stored alpha over 255.
    @Override
    public float getOpacity() {
        return this.alpha / 255.0f;
    }

    @Override
    public void setOpacity(float opacity) {
        // 0.5 gives (int) 127.5 = 127, so getOpacity then returns about 0.498.
        setAlpha((int) (opacity * 255.0f));
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setColor(String color) {
        this.color = color;
        // MULTIPLY scales each channel of the bitmap by the tint, so an opaque white tint leaves
        // pixels unchanged. Alpha is set again so the opacity stays.
        this.paint.setColorFilter(new PorterDuffColorFilter(MediaShareUtils.parseColorOrDefault(color), PorterDuff.Mode.MULTIPLY));
        this.paint.setAlpha(this.alpha);
    }

    // The int color goes through the string form, so getColor returns it as #AARRGGBB.
    @Override
    public void setColor(int color) {
        setColor(String.format("#%08X", color));
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
        this.paint.setAlpha(this.alpha);
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    @Override
    public boolean hitTest(float x, float y) {
        float[] point = {x, y};
        Matrix unrotate = new Matrix();
        // Rotating both the corners and the point by minus the sprite's angle makes the rotated
        // box axis-aligned, so a plain RectF test fits.
        unrotate.setRotate(-computeRotation());
        float[] points = this.corners;
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = getWidth();
        this.corners[3] = 0.0f;
        float[] moreCorners = this.corners;
        moreCorners[4] = 0.0f;
        moreCorners[5] = getHeight();
        this.corners[6] = getWidth();
        this.corners[7] = getHeight();
        this.matrix.mapPoints(this.mappedCorners, this.corners);
        unrotate.mapPoints(this.rotatedCorners, this.mappedCorners);
        unrotate.mapPoints(this.rotatedPoint, point);
        // Starting at the opposite infinities lets the first corner set all four sides.
        this.hitBounds.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int index = 1; index < this.rotatedCorners.length; index += 2) {
            // Rounds to one decimal, so 99.99997 becomes 100.0.
            float px = Math.round(this.rotatedCorners[index - 1] * 10.0f) / 10.0f;
            float py = Math.round(this.rotatedCorners[index] * 10.0f) / 10.0f;
            this.hitBounds.left = Math.min(px, this.hitBounds.left);
            this.hitBounds.top = Math.min(py, this.hitBounds.top);
            this.hitBounds.right = Math.max(px, this.hitBounds.right);
            this.hitBounds.bottom = Math.max(py, this.hitBounds.bottom);
        }
        this.hitBounds.sort();
        RectF padded = this.hitBounds;
        float pad = this.touchPadding;
        // A negative inset grows the box by touchPadding on every side.
        padded.inset(-pad, -pad);
        return this.hitBounds.contains(this.rotatedPoint[0], this.rotatedPoint[1]);
    }

    @Override
    public void draw(Canvas canvas) {
        // With a null bitmap nothing is drawn.
        if (this.bitmap != null) {
            canvas.save();
            canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
            canvas.restore();
        }
    }
}
