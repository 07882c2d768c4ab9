package app.effects;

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

import app.resources.font.FontProvider;
import app.share.media.MediaShareUtils;

/**
 * This subclass renders text instances on the image.
 */
public class TextSprite extends Overlay
{
    // Bounding rect object used to define the text's boundaries.

    public RectF bounds = new RectF();

    // Text layer's text contents.

    public String text;

    // This object is used to draw the text.

    public final TextPaint textPaint;

    // Rect object specifying the text's bounds.

    public final RectF textRect = new RectF();

    // RectF object used to define the bounds of the Path object
    // used for curving text.

    public RectF pathBounds = new RectF();

    // The text's width.

    public float textWidth;

    // Value to indicate how much text should be curved (values
    // farther away from 0 stand for a more radical curvature
    // and 0 represents no curvature at all).
    public float curve = 0.0f;

    // The text's tilt around the x-axis in degrees, giving it a
    // 3D look.

    public float tiltAngle = 0.0f;

    // Matrix holding the text's 3D tilt.

    public final Matrix tiltMatrix = new Matrix();

    // The text's size.

    public float textSize = 30.0f;

    // The text's current letter spacing.

    public float letterSpacing = 0.0f;

    // The x scalar used to resize the text horizontally.

    public float scaleX = 1.0f;

    // The y scalar used to resize the text vertically.

    public float scaleY = 1.0f;

    // Padding used to make the bounds rect bigger than the
    // text's actual size.

    public final float padding;

    // Value indicating the text's height.

    public float textHeight = 0.0f;

    // The text's rotation angle in degrees.
    public int rotationDegrees = 0;

    // The color used to draw the text.

    public String color = "#000000";

    // The color used to stroke the text.

    public String strokeColor = "#000000";

    // The text's stroke width in pixels.

    public float strokeWidth = 0.0f;

    // The alpha level used to render the text and the text's
    // stroke.

    public int alpha = 255;

    // Path along which curved text is drawn.

    public Path textPath = new Path();

    // The text's font file name and folder.

    public String typefaceFile = "batmfa__.ttf";

    public String typefacePath = "fonts/";

    /**

     Draws the text on the canvas.<p>

     @param canvas a Canvas object representing the canvas which
     the text will be drawn on.<p>

     **/

    @Override
    public void draw (Canvas canvas)
    {
		/* Create a 3D matrix used to give the text a 3D
		 * look. */

        canvas.save();

        // Camera rotates about the origin, so the pre- and post-translate move the pivot to the
        // text's center. The matrix keeps its last value when the angle returns to 0, but it is
        // only applied while the angle is nonzero.
        if (tiltAngle != 0)
        {
            Matrix matrix = tiltMatrix;
            Camera camera = new Camera();
            camera.save();
            camera.rotateX
                    (
                            tiltAngle
                    );

            Matrix cameraMatrix = new Matrix();
            camera.getMatrix(cameraMatrix);
            camera.restore();
            cameraMatrix.preTranslate(-getCenterX(), -getCenterY());
            cameraMatrix.postTranslate(getCenterX(), getCenterY());
            matrix.set(cameraMatrix);
        }

        if (curve == 0.0f)
        {
			/* Draw a normal, non-curved text, since the
			 * text's curvature radius is set to zero. */

            canvas.rotate
                    (
                            rotationDegrees,
                            getCenterX(),
                            getCenterY()
                    );

            // Canvas calls apply to the text in reverse order: scale first, then tilt, then
            // rotation about the center.
            if (tiltAngle != 0)
            {
                canvas.concat(tiltMatrix);
            }

            // Resize the text, if a zoom factor is specified.

            if (scaleX != 1 || scaleY != 1)
            {
                canvas.scale
                        (
                                scaleX, scaleY,
                                bounds.centerX(), bounds.centerY()
                        );
            }

            if (strokeWidth > 0)
            {
				/* Draw the text's stroke in case the text
				 * has a stroke width. */

                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The stroke pass draws FILL_AND_STROKE in the stroke color. The fill pass below
                // then covers the inner half, leaving an outline of half the stroke width outside
                // the glyphs.
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setStrokeJoin(Paint.Join.ROUND);

                textPaint.setColor
                        (
                                MediaShareUtils.parseColorOrDefault
                                        (strokeColor)
                        );

                // setColor also replaces the paint's alpha with the color's own alpha, so alpha is
                // reapplied after every color change.
                textPaint.setAlpha(alpha);

                // The baseline start is offset by half of the unpadded text box. Center (100, 50)
                // with an 80x20 box draws at (60, 60).
                canvas.drawText
                        (
                                text,
                                getCenterX() -
                                        textRect.width() / 2,
                                getCenterY() +
                                        textRect.height() / 2,
                                textPaint
                        );

                // Returns to plain FILL, so the paint leaves this block in fill state for the fill
                // pass and later draws.
                textPaint.setStyle(Paint.Style.FILL);

                textPaint.setColor
                        (
                                MediaShareUtils.parseColorOrDefault
                                        (color)
                        );

                textPaint.setAlpha(alpha);
            }

			/* Draw the text's fill. */

            canvas.drawText
                    (
                            text,
                            getCenterX() -
                                    textRect.width() / 2,
                            getCenterY() +
                                    textRect.height() / 2,
                            textPaint
                    );
        }

        else
        {
			/* The text's curve radius is set to a value
			 * other than zero. Draw a curved text on the
			 * canvas. */

            textPath.computeBounds(pathBounds, false);

            // Grow the path bounds by the text height or the
            // padding, whichever is larger.

            if (textHeight > padding)
            {
                pathBounds.inset(-textHeight,	-textHeight);
            }

            else
            {
                pathBounds.inset
                        (-padding, -padding);
            }

            // Rotates about the center of the grown path bounds, not the layout center.
            canvas.rotate
                    (
                            rotationDegrees,
                            pathBounds.centerX(),
                            pathBounds.centerY()
                    );

            // Paired with the restore after the fill. The scale branch adds a nested save, which
            // must be restored first.
            canvas.save();

            if (tiltAngle != 0)
            {
                canvas.concat(tiltMatrix);
            }

            // Resize the text, if a zoom factor is specified.

            if (scaleX != 1 ||
                    scaleY != 1)
            {
                canvas.save();

                canvas.scale
                        (
                                scaleX,
                                scaleY,
                                getCenterX(),
                                getCenterY()
                        );
            }

            if (strokeWidth > 0)
            {
				/* Draw the text's stroke. */

                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setStrokeJoin(Paint.Join.ROUND);

                textPaint.setColor
                        (
                                MediaShareUtils.parseColorOrDefault(strokeColor)
                        );

                textPaint.setAlpha
                        (
                                alpha
                        );

                // vOffset moves the text off the path by a quarter of the bounds height, plus 10
                // for positive curves or plus 20 for negative ones. A height of 40 gives 20 or 30.
                canvas.drawTextOnPath
                        (
                                text,
                                textPath,

                                0,

                                curve > 0
                                        ? bounds.height() /
                                        4 + 10
                                        : bounds.height() /
                                        4 + 20,

                                textPaint
                        );

                textPaint.setStyle(Paint.Style.FILL);

                textPaint.setColor
                        (
                                MediaShareUtils.parseColorOrDefault(color)
                        );

                textPaint.setAlpha(alpha);
            }

			/* Draw the fill. */

            canvas.drawTextOnPath
                    (
                            text,
                            textPath,

                            0,

                            curve > 0
                                    ? bounds.height() /
                                    4 + 10
                                    : bounds.height() /
                                    4 + 20,

                            textPaint
                    );

            if (scaleX != 1 ||
                    scaleY != 1)
            {
				/* Restore the canvas before zooming in
				 * order to be able to draw the next
				 * element.
				 */

                canvas.restore();
            }

            canvas.restore();
        }

		/* Restore the canvas to be able to continue
		 * drawing. */

        canvas.restore();
    }

    @Override public boolean hitTest
            (
                    float x,
                    float y
            )
    {
		/* Rotate the bounds along with the text so the hit
		 * test matches what is drawn. */

        RectF hitRect = new RectF();
        // Works on a copy, so the stored bounds stay untouched.
        hitRect.set(bounds);

        if (rotationDegrees != 0)
        {
            float centerX = hitRect.centerX();
            float centerY = hitRect.centerY();
            int rotation = rotationDegrees;

            RectF rotatedRect = new RectF
                    (
                            hitRect.left, hitRect.top,
                            hitRect.right, hitRect.bottom
                    );

            Matrix rotationMatrix = new Matrix();
            // mapRect returns the axis-aligned box around the rotated rect. At angles other than
            // multiples of 90 the hit area is larger than the text; at 90 degrees, 100x20 becomes
            // 20x100. Scale, tilt and curve are not applied here.
            rotationMatrix.setRotate(rotation, centerX, centerY);
            rotationMatrix.mapRect(rotatedRect);

            // The edges are truncated toward zero to whole pixels.
            hitRect.set
                    (
                            (int) rotatedRect.left,
                            (int) rotatedRect.top,
                            (int) rotatedRect.right,
                            (int) rotatedRect.bottom
                    );
        }

        return hitRect.contains(x, y);
    }

    // Translates the text layer using the specified x- and y-
    // values.

    public void translate
            (
                    float x,
                    float y
            )
    {
        // The layout is rebuilt around the moved center, which also regenerates the curve path.
        bounds.offset(x, y);
        updateLayout(getCenterX(), getCenterY());
    }

    @Override
    public float getRotation ()
    {
        return rotationDegrees;
    }

    @Override
    public float getCenterX ()
    {
        return bounds.centerX();
    }

    @Override
    public float getCenterY ()
    {
        return bounds.centerY();
    }

    // Returns the text's fill color.

    @Override
    public String getColor ()
    {
        return color;
    }

    // Returns the text's stroke color.

    @Override
    public String getStrokeColor ()
    {
        return strokeColor;
    }

    @Override
    public float getStrokeWidth ()
    {
        return strokeWidth;
    }

    // Sets the opacity of the overlay to the given value.

    @Override
    public void setAlpha
            (
                    int alpha
            )
    {
        this.alpha = alpha;
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setRotation
            (
                    float rotation
            )
    {
        // The fraction is dropped, so 45.7 becomes 45.
        this.rotationDegrees = (int) rotation;
    }

    // Sets the text's fill color to the given value.

    @Override
    public void setColor
            (
                    String color
            )
    {
        this.color = color;

        textPaint.setColor
                (
                        MediaShareUtils.parseColorOrDefault(color)
                );

        textPaint.setAlpha(alpha);
    }

    // Sets the text's stroke color to the given value.

    @Override
    public void setStrokeColor
            (
                    String color
            )
    {
        // Only stored; the paint takes this color when draw runs the stroke pass.
        this.strokeColor = color;
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setStrokeWidth
            (
                    float width
            )
    {
        this.strokeWidth = width;
    }

    // Sets the text's curvature radius to the given value.

    public void setCurveRadius
            (
                    float radius
            )
    {
        curve = radius;
        updateLayout
                (
                        getCenterX(), getCenterY()
                );
    }

    // Sets the text's font file, font folder and typeface.

    public void setFont
            (

                    String typefaceFile,
                    String typefacePath,
                    Typeface typeface
            )
    {

        this.typefaceFile = typefaceFile;
        this.typefacePath = typefacePath;

        try
        {
            textPaint.setTypeface(typeface);
        }

        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        // Re-measures, because glyph widths and metrics depend on the typeface.
        updateLayout
                (
                        getCenterX(), getCenterY()
                );
    }

    // Sets the text's character spacing to the given value.

    public void setLetterSpacing
            (

                    float spacing
            )
    {
        this.letterSpacing = spacing;

        textPaint.setLetterSpacing
                (
                        spacing
                );

        updateLayout
                (
                        getCenterX(), getCenterY()
                );
    }

    // Sets the text's size.

    public void setTextSize
            (

                    float textSize
            )
    {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);

        updateLayout
                (
                        getCenterX(), getCenterY()
                );
    }

    // Places the text centered at the given position.

    public void setCenter
            (
                    float x,
                    float y
            )
    {
		// Set the text's dimensions.

        bounds = new RectF();

        pathBounds = new RectF();

		/* Get the text's exact width using the Paint object used
		 * to draw the text. */

        textWidth = textPaint.measureText(text) + padding;

        // updateLayout fills the new, empty bounds centered on (x, y).
        updateLayout
                (
                        x, y
                );
    }

    /**
     * Recomputes the bounds around (posX, posY) and, for curved text, rebuilds the path. The
     * bounds are set before the path, so getCenterX and getCenterY return posX and posY there. The
     * text must be non-null.
     */
    public final void updateLayout
            (

                    float posX,
                    float posY
            )
    {
        if (curve != 0)
        {
			/* Get the text's height using its FontMetrics
			 * object. */

            textWidth = textPaint.measureText(text) + letterSpacing * 10;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

            // Ascent is negative, so this adds the space above and below the baseline plus the
            // line gap. Ascent -28, descent 7 and leading 0 give 35.
            textHeight = fontMetrics.descent -

                    fontMetrics.ascent +

                    fontMetrics.leading;

            bounds.set
                    (
                            posX - textWidth / 2,
                            posY - textHeight / 2,
                            posX + textWidth / 2,
                            posY + textHeight / 2
                    );

            // Build the arc the curved text is drawn along.

            if (curve > 0)
            {
                // The arc spans 2π·curve radians, so its length, radius·2π·curve, equals
                // textWidth. A width of 200 at curve 0.25 gives a radius of about 127.3 over a 90
                // degree arc.
                double radius = textWidth / (2
                        * Math.PI
                        * curve);

                // The arc is centered on -90 degrees, the top of a circle whose center lies one
                // radius below (cx, cy), so the arc's peak touches the layout center. Curve 0.25
                // runs from -135 to -45.
                double intervalStartPoint = -(curve *
                        Math.PI) -
                        Math.PI / 2;

                double intervalEndPoint = curve *
                        Math.PI -
                        Math.PI / 2;

                float x = ((float) (radius *
                        Math.cos(intervalStartPoint))
                        + getCenterX());

                float y = ((float) ((float) (getCenterY() + radius)
                        + radius * Math.sin(intervalStartPoint)));

                textPath = new Path();
                textPath.moveTo(x, y);

                // Stepped one degree at a time, giving a polyline. The angles rise, so x runs left
                // to right.
                for (float degree = (float) Math.toDegrees(intervalStartPoint);

                     degree < Math.toDegrees(intervalEndPoint);
                     degree += 1)
                {
                    x = ((float) (getCenterX() + radius *
                            Math.cos(Math.toRadians(degree))));

                    y = ((float) ((float) (getCenterY() + radius)
                            + radius * Math.sin(Math.toRadians(degree))));

                    textPath.lineTo(x, y);
                }
            }

            else
            {
                double radius = textWidth / (2
                        * Math.PI
                        * curve);

                // A negative curve gives a negative radius. Its magnitude is used, with the
                // circle's center one radius above (cx, cy).
                if (radius < 0)
                {
                    radius *= -1;
                }

                // The arc is centered on 90 degrees, the bottom of that circle, so its low point
                // touches the layout center. Curve -0.25 runs from 135 down to 45, still left to
                // right.
                double intervalStartPoint = -(curve *
                        Math.PI) + Math.PI / 2;

                double intervalEndPoint = curve *
                        Math.PI + Math.PI / 2;

                textPath = new Path();

                float x = ((float) (getCenterX() + radius *
                        Math.cos(intervalStartPoint)));

                float y = ((float) ((float) (getCenterY() - radius)
                        + radius * Math.sin(intervalStartPoint)));

                textPath.moveTo(x, y);

                for (float degree = (float) Math.toDegrees(intervalStartPoint);

                     degree > Math.toDegrees(intervalEndPoint);
                     degree -= 1)
                {
                    x = ((float) (getCenterX() + radius *
                            Math.cos(Math.toRadians(degree))));

                    y = ((float) ((float) (getCenterY() - radius)
                            + radius * Math.sin(Math.toRadians(degree))));

                    textPath.lineTo(x, y);
                }
            }
        }

        else
        {
			/* The text doesn't possess any curvature.
			 *
			 * Get the text's exact width using the Paint
			 * object used to draw the text on the text
			 * canvas. */

            textWidth = textPaint.measureText(text);
            // A copy with plain fill and no stroke, so the measured size excludes the stroke
            // width.
            Paint tempPaint = new Paint(textPaint);
            tempPaint.setStyle(Paint.Style.FILL);
            tempPaint.setStrokeWidth(0);

			/* Measure the fill-only width, including the
			 * letter spacing. */

            float width = tempPaint.measureText
                    (
                            text
                    ) +

                    letterSpacing * 10;

            Rect textBounds = new Rect();

            tempPaint.getTextBounds
                    (
                            text, 0,
                            text.length(), textBounds
                    );

            // Taken from getTextBounds, so this is the inked glyph height, not the font's line
            // height.
            float height = textBounds.height();

            RectF measuredRect = new RectF
                    (
                            0, 0, width, height
                    );

            RectF rectPadding = new RectF(measuredRect);
            textRect.set(rectPadding);

            // textRect keeps the unpadded size that draw uses. The bounds are that box centered on
            // the position and grown by the padding: 120x30 with padding 4 gives 128x38.
            bounds.set
                    (
                            posX - rectPadding.width() / 2,
                            posY - rectPadding.height() / 2,
                            posX + rectPadding.width() / 2,
                            posY + rectPadding.height() / 2
                    );

			/* Grow the bounds by the padding. */

            bounds.inset
                    (
                            -padding,
                            -padding
                    );
        }
    }

    public TextSprite
            (
                    Context context,
                    String text,
                    FontProvider fontProvider
            )
    {
        // The text must be non-null, because every layout measures it.
        this.text = text;

		/* Initialize the Paint object used to render the text
		 * on a Canvas object - set this Paint object up
		 * according to the settings specified above. */

        textPaint = new TextPaint
                (
                        Paint.ANTI_ALIAS_FLAG
                        | Paint.LINEAR_TEXT_FLAG
                );

        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint.setTextSize
                (
                        textSize
                );

        // Uses typefacePath and typefaceFile. Field initializers run before this body, so both
        // already hold their defaults.
        textPaint.setTypeface
                (
                        fontProvider.getTypeface
                                (
                                        context,
                                        typefacePath + typefaceFile
                                )
                );

        textPaint.setAlpha(alpha);

        // Set last, but no layout runs in the constructor, so the bounds stay empty until
        // setCenter is called.
        padding = MediaShareUtils.dpToPx(2);
    }
}
