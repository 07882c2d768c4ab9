/*
 * Holds a movable text sticker and draws it either straight or along a circular arc. Setters that
 * change size or shape update the shared TextPaint and call updateLayout with the current center,
 * which rebuilds bounds, textBounds or the arc path that draw later reads. Rotation, an optional
 * camera tilt and scaling are applied to the canvas inside save and restore pairs. isPointInside
 * tests touches against the rotated bounds.
 */
package app.sticker;

import app.color.FontHelper;
import app.color.UiUtils;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextElement extends Sticker {
    public final TextPaint paint;
    /**
     * 2 dp in pixels: the margin around straight-text bounds and the minimum margin around the arc
     * path's bounds.
     */
    public final float padding;
    /**
     * Layout box centered on the sticker: glyph size plus padding for straight text, text width by
     * line height without padding for arcs.
     */
    public RectF bounds = new RectF();
    public RectF pathBounds = new RectF();
    /**
     * Fraction of a full circle the text bends over; positive curves upward, negative downward,
     * zero draws straight.
     */
    public float arc = 0;
    public String text;
    public float textWidth;
    /**
     * Glyph width and height measured without stroke, with its origin at zero; only the
     * straight-text layout refreshes it.
     */
    public final RectF textBounds = new RectF();
    public float textSize = 30f;
    public float letterSpacing = 0f;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float textHeight = 0;
    public int rotation = 0;
    public String fillColor = "#000000" ;
    public String strokeColor = "#000000";
    public float strokeWidth = 0f;
    public int alpha = 255;
    public Path path = new Path();
    public String fontFile = "batmfa__.ttf";
    public String fontFolder = "fonts/";
    /**
     * Text size starts at 30, and the typeface comes from fontFolder plus fontFile; bounds stays
     * empty until updateLayout runs.
     */
    public TextElement(Context context, String text, FontHelper fontHelper) {
        this.text = text;
        this.paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.LINEAR_TEXT_FLAG);
        this.paint.setAntiAlias(true);
        this.paint.setSubpixelText(true);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setTextSize(textSize);
        this.paint.setTypeface(fontHelper.loadTypeface(context, this.fontFolder + this.fontFile));
        this.paint.setAlpha(alpha);
        this.padding = UiUtils.dpToPx(2);
    }

    @Override
    public boolean isPointInside(float x, float y) {
        // The hit area is the axis-aligned box around bounds after rotating it about its center,
        // so corners outside the turned text still count. A 100 by 20 box at 45 degrees becomes
        // about 85 pixels square; edges are truncated to whole numbers.
        RectF rect = new RectF();
        rect.set(bounds);

        if (rotation != 0) {
            float centerX = rect.centerX();
            float centerY = rect.centerY();
            RectF ret = new RectF(rect.left, rect.top, rect.right, rect.bottom);
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, centerX, centerY);
            matrix.mapRect(ret);
            rect.set((int) ret.left, (int) ret.top, (int) ret.right, (int) ret.bottom);
        }
        return rect.contains(x, y);
    }

    public final Matrix tiltMatrix = new Matrix();
    public float tiltX = 0;
    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        // The camera rotates about the X axis at the origin, so the pre and post translations move
        // the pivot to the bounds center; the result is kept in tiltMatrix for both drawing paths.
        if (tiltX != 0){
            Camera camera = new Camera();
            camera.save();
            camera.rotateX(tiltX);
            Matrix cameraMatrix = new Matrix();
            camera.getMatrix(cameraMatrix);
            camera.restore();
            cameraMatrix.preTranslate(-bounds.centerX(), -bounds.centerY());
            cameraMatrix.postTranslate(bounds.centerX(), bounds.centerY());
            tiltMatrix.set(cameraMatrix);
        }

        if (arc == 0) {
            canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
            if (tiltX != 0)
                canvas.concat(tiltMatrix);
            if (scaleX != 1f || scaleY != 1f)
                canvas.scale(scaleX, scaleY, bounds.centerX(), bounds.centerY());
            // Stroked text is drawn twice: first in strokeColor with FILL_AND_STROKE, so the
            // outline extends by strokeWidth, then in fillColor with FILL over it. The paint stays
            // in FILL afterwards.
            if (strokeWidth > 0.0f) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(UiUtils.parseColorOrDefault(strokeColor));
                paint.setAlpha(alpha);
                canvas.drawText(text, bounds.centerX() - textBounds.width() / 2, bounds.centerY() + textBounds.height() / 2, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(UiUtils.parseColorOrDefault(fillColor));
                paint.setAlpha(alpha);
            }
            // textBounds centers the glyphs. With bounds centered at (200,100) and textBounds 80
            // by 20, drawing starts at x 160 on baseline y 110.
            canvas.drawText(text, bounds.centerX() - textBounds.width() / 2, bounds.centerY() + textBounds.height() / 2, paint);
        } else {
            // The path's own box, grown by the larger of textHeight and padding, gives the
            // rotation pivot, so arc text turns about the middle of the curve's box.
            path.computeBounds(pathBounds, false);
            if (textHeight > padding)
                pathBounds.inset(-textHeight, -textHeight);
            else
                pathBounds.inset(-padding, -padding);

            canvas.rotate(rotation, pathBounds.centerX(), pathBounds.centerY());

            canvas.save();
            if (tiltX != 0)
                canvas.concat(tiltMatrix);
            if (scaleX != 1f || scaleY != 1f) {
                canvas.save();
                canvas.scale(scaleX, scaleY, bounds.centerX(), bounds.centerY());
            }
            if (strokeWidth > 0.0f) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(UiUtils.parseColorOrDefault(strokeColor));
                paint.setAlpha(alpha);
                // vOffset moves the text below the path by a quarter of bounds height plus 10 for
                // upward arcs, or plus 20 for downward ones; for a height of 40 that is 20 or 30
                // pixels.
                if (arc > 0)
                    canvas.drawTextOnPath(text, path, 0, bounds.height() / 4 + 10, paint);
                else
                    canvas.drawTextOnPath(text, path, 0, bounds.height() / 4 + 20, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(UiUtils.parseColorOrDefault(fillColor));
                paint.setAlpha(alpha);
            }
            if (arc > 0)
                canvas.drawTextOnPath(text, path, 0, bounds.height() / 4 + 10, paint);
            else
                canvas.drawTextOnPath(text, path, 0, bounds.height() / 4 + 20, paint);

            if (scaleX != 1f || scaleY != 1f)
                canvas.restore();
            canvas.restore();
        }

        canvas.restore();

    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public float getCenterX() {
        return bounds.centerX();
    }

    @Override
    public float getCenterY() {
        return bounds.centerY();
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = (int)rotation;
    }

    @Override
    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
        paint.setColor(UiUtils.parseColorOrDefault(fillColor));
        paint.setAlpha(alpha);
    }

    @Override
    public void setStrokeColor(String strokeColor) {
        // Only the string is stored; the stroke color is parsed and applied to the paint during
        // draw.
        this.strokeColor = strokeColor;
        paint.setAlpha(alpha);
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void translate(float dx, float dy) {
        // The arc path is absolute, so the layout is rebuilt around the new center instead of
        // moving only bounds.
        bounds.offset(dx, dy);
        updateLayout(bounds.centerX(), bounds.centerY());
    }

    public void setArc(float arc) {
        this.arc = arc ;
        updateLayout(bounds.centerX(), bounds.centerY());
    }

    public void setText(String text) {
        this.text = text;
        updateLayout(bounds.centerX(), bounds.centerY());
    }

    public void setFont(String fontFile, String fontFolder, Typeface typeface) {
        this.fontFile = fontFile;
        this.fontFolder = fontFolder;
        try {
            paint.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateLayout(bounds.centerX(), bounds.centerY());
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        paint.setLetterSpacing(letterSpacing);
        updateLayout(bounds.centerX(), bounds.centerY());
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        updateLayout(bounds.centerX(), bounds.centerY());
    }

    /**
     * Recomputes geometry around (cx, cy) from the current paint; letter spacing adds 10 times its
     * value to the width.
     */
    public void updateLayout(float cx, float cy) {
        if (arc != 0) {
            textWidth = paint.measureText(text) + letterSpacing * 10;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            textHeight = metrics.descent - metrics.ascent + metrics.leading;
            float halfWidth = textWidth / 2;
            float halfHeight = textHeight / 2;
            bounds.set(
                    cx - halfWidth,
                    cy - halfHeight,
                    cx + halfWidth,
                    cy + halfHeight
            );

            // Arc bending upwards: circle centre lies below the text centre
            if (arc > 0) {
                // r is chosen so that an angle of 2π·arc spans exactly textWidth. For arc 0.25 and
                // width 200, r is about 127.3 and the curve runs from -135 to -45 degrees. The
                // circle's center sits r below bounds' center, so the top of the arc touches that
                // center.
                double r = textWidth / (2 * Math.PI * arc);
                double startAngle = -(arc * Math.PI) - (Math.PI / 2);
                double endAngle = (arc * Math.PI) - (Math.PI / 2);

                float startX = (float) (bounds.centerX() + r * Math.cos(startAngle));
                float startY = (float) ((float) (bounds.centerY() + r) + r * Math.sin(startAngle));

                path = new Path();
                path.moveTo(startX, startY);

                float currentAngle = (float) Math.toDegrees(startAngle);
                // The curve is drawn as line segments one degree apart, ending at the last step
                // below the end angle.
                while (currentAngle < Math.toDegrees(endAngle)) {
                    float x = (float) (bounds.centerX() + r * Math.cos(Math.toRadians(currentAngle)));
                    float y = (float) ((float) (bounds.centerY() + r) + r * Math.sin(Math.toRadians(currentAngle)));
                    path.lineTo(x, y);
                    currentAngle += 1;
                }
            } else {
                // Arc bending downwards: circle centre lies above, path is traced with decreasing angle
                double r = textWidth / (2 * Math.PI * arc);
                // For arc -0.25 the angles run from 135 down to 45 degrees. The circle's center
                // lies r above bounds' center, so the lowest point of the curve touches that
                // center.
                if (r < 0) r = -r;
                double startAngle = -(arc * Math.PI) + (Math.PI / 2);
                double endAngle = (arc * Math.PI) + (Math.PI / 2);

                path = new Path();
                float startX = (float) (bounds.centerX() + r * Math.cos(startAngle));
                float startY = (float) ((float) (bounds.centerY() - r) + r * Math.sin(startAngle));
                path.moveTo(startX, startY);

                float currentAngle = (float) Math.toDegrees(startAngle);
                while (currentAngle > Math.toDegrees(endAngle)) {
                    float x = (float) (bounds.centerX() + r * Math.cos(Math.toRadians(currentAngle)));
                    float y = (float) ((float) (bounds.centerY() - r) + r * Math.sin(Math.toRadians(currentAngle)));
                    path.lineTo(x, y);
                    currentAngle -= 1;
                }
            }
        } else {
            textWidth = paint.measureText(text);
            // A FILL copy with zero stroke width keeps the stroke out of the measured width and
            // height.
            Paint fillPaint = new Paint(paint);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setStrokeWidth(0f);
            float fillWidth = fillPaint.measureText(text);
            float totalWidth = fillWidth + letterSpacing * 10;

            Rect glyphBounds = new Rect();
            // Height comes from the ink bounds of these characters rather than font metrics, so
            // text such as "ace" gets a shorter box than "Abg"; empty text gives zero height.
            fillPaint.getTextBounds(text, 0, text.length(), glyphBounds);
            float totalHeight = glyphBounds.height();
            textBounds.set(0, 0, totalWidth, totalHeight);

            RectF totalBounds = new RectF(textBounds);
            bounds.set(
                    cx - totalBounds.width() / 2,
                    cy - totalBounds.height() / 2,
                    cx + totalBounds.width() / 2,
                    cy + totalBounds.height() / 2
            );

            // A negative inset grows bounds by padding on every side, so 80-wide text gives a box
            // 80 plus twice padding wide.
            bounds.inset(-padding, -padding);
        }
    }

}
