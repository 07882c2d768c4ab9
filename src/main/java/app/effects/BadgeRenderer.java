package app.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.logo.model.Template;
import app.resources.font.FontProvider;
import app.share.media.MediaShareUtils;

import java.io.InputStream;

/**
 * Utility methods for rendering logo badges.
 */
public class BadgeRenderer
{

  /**

  Adds a shadow/outline effect to the image.

  @param image
  Image to add shadow effect to.

  @param normal
  Paint object used when drawing the image.

  @param effectSize
  Size of shadow/outline - larger numbers result
  in a bigger effect.

  @param bounds
  Bounds of the image.

  @param color
  Color of shadow/outline.

  @param destination
  Canvas to render shadow/outline to.

  */

  public static void drawShadow (
    Bitmap image, Paint normal, float effectSize,
    RectF bounds, int color, Canvas destination
  )
    {
    // The output extends effectSize past bounds on each side. Bounds of 100x50 with effectSize 4
    // give a 108x58 mask placed at (-4, -4).
    float expand = 2 * effectSize;
    int width = (int) Math.ceil(bounds.width() + expand);
    int height = (int) Math.ceil(bounds.height() + expand);
    float left = bounds.left - effectSize;
    float top = bounds.top - effectSize;
    Paint colorMask = new Paint(normal.getFlags());
    Canvas temp = new Canvas();
    colorMask.setColor(color);
    Paint shadow = new Paint(colorMask.getFlags());
    // createBitmap throws for a zero or negative size, so the bounds plus the effect must cover at
    // least one pixel in each direction.
    Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

    // Blurring needs a positive radius. For zero or negative sizes the mask stays empty, and only
    // the image and its edge are drawn.
    if (effectSize > 0)
    {
    shadow.setMaskFilter
    (
    new BlurMaskFilter
    (
    effectSize,
    BlurMaskFilter.Blur.NORMAL
    )
    );

    Canvas maskCanvas = new Canvas(mask);

    Bitmap mainMask = copyBitmap (image, shadow);

    RectF localBounds = new RectF(bounds);
    // Moves the bounds to start at (effectSize, effectSize) inside the mask, which leaves room for
    // the blur on every side.
    localBounds.offset(-left, -top);

    maskCanvas.drawBitmap(mainMask, null, localBounds, shadow);
    }

  // Draw the blurred mask, then clear its inner edge.
  //
  Bitmap tempBitmap = Bitmap.createBitmap(mask.getWidth(),
    mask.getHeight(), Bitmap.Config.ALPHA_8);

  temp.setBitmap(tempBitmap);
  temp.drawBitmap(copyBitmap(mask, colorMask), 0, 0, colorMask);
  Bitmap img = createInnerShadow(mask, colorMask);

  // CLEAR erases tempBitmap wherever the edge bitmap has alpha. The xfermode is reset right after
  // so that later draws blend normally.
  colorMask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  temp.drawBitmap(applyColorMatrix(img, colorMask, 1), 0, 0, colorMask);
  colorMask.setXfermode(null);

  // Create a temporary image with the shadow placed under the image.
  //
  Bitmap result = Bitmap.createBitmap(tempBitmap.getWidth(),
    tempBitmap.getHeight(), image.getConfig());

  temp.setBitmap(result);

  RectF localBounds = new RectF(bounds);
  localBounds.offset(-left, -top);

  RectF paddedBounds = new RectF(localBounds);
  // Grown back by effectSize, paddedBounds matches the full tempBitmap size, so the shadow is drawn
  // 1:1 under the image.
  paddedBounds.inset(-effectSize, -effectSize);
  temp.drawBitmap(tempBitmap, null, paddedBounds, colorMask);
  temp.drawBitmap(image, null, localBounds, colorMask);

  // Alpha-only bitmaps are drawn in the paint's color, so this paints the image's edge over it in
  // the outline color.
  img = createInnerShadow(image, colorMask);
  temp.drawBitmap(applyColorMatrix(img, colorMask, 1), null, localBounds, colorMask);

  // The offset undoes the padding, so the image lands back on bounds.
  destination.drawBitmap
    (
    result, bounds.left - effectSize,
    bounds.top - effectSize, normal
    );
  }
  /**

  Draws the image's alpha, then clears it with an inner-blurred
  copy of itself, leaving only its edge.

  @param image
  Source image.

  @param paint
  Paint object.

  @return
  Alpha-only bitmap of the image's edge.

  */

  public static Bitmap createInnerShadow (Bitmap image, Paint paint)
    {
    Bitmap bitmap = Bitmap.createBitmap
      (image.getWidth(), image.getHeight(), Bitmap.Config.ALPHA_8);

    Paint maskPaint = new Paint(paint.getFlags());
    Canvas canvas = new Canvas(bitmap);
    Bitmap opaqueImage = copyBitmap(image, maskPaint);
    canvas.drawBitmap(opaqueImage, 0, 0, maskPaint);
    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    maskPaint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER));
    canvas.drawBitmap(opaqueImage, 0, 0, maskPaint);
    return bitmap;
    }
  /**

  Copies an image into an alpha-only bitmap, scaling its alpha
  by the given factor.

  @param mask
  Source image.

  @param paint
  Paint object.

  @param alpha
  Factor applied to the alpha channel.

  @return
  New alpha-only image.

  */

  public static Bitmap applyColorMatrix
    (
    Bitmap mask, Paint paint, float alpha
    )
    {
    Bitmap bitmap = Bitmap.createBitmap(mask.getWidth(),
      mask.getHeight(), Bitmap.Config.ALPHA_8);

    Paint filterPaint = new Paint(paint.getFlags());
    Bitmap output = Bitmap.createBitmap(mask.getWidth(),
      mask.getHeight(), Bitmap.Config.ARGB_8888);

    new Canvas(output).drawBitmap(mask, 0, 0, filterPaint);

    // The color channels pass through unchanged and only alpha is multiplied, clamped at 255.
    // copyBitmap's factor of 255 therefore makes any nonzero alpha fully opaque.
    float[] matrix =
    {
    1,0,0,0,0,
    0,1,0,0,0,
    0,0,1,0,0,
    0,0,0,alpha,0
    };

    filterPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
    new Canvas(bitmap).drawBitmap(output, 0, 0, filterPaint);
    return bitmap;
    }
  /**

  Copies a bitmap into an alpha-only bitmap with its alpha
  scaled by 255.

  @param source
  Source image.

  @param sourcePaint
  The Paint object used to draw the new bitmap.

  @return
  Alpha-only copy of the source.

  */

  public static Bitmap copyBitmap (Bitmap source, Paint sourcePaint)
    {
    return applyColorMatrix(source, sourcePaint, 255);
    }
  /**

  Renders a badge for the given template.

  @param context
  Context used to load assets.

  @param template
  Badge preview's template.

  @param fontProvider
  A {@link FontProvider} instance.

  @param width
  Width to render the image at.

  @param height
  Height to render the image at.

  @return
  {@link Bitmap} object containing the badge.

  */

  public Bitmap renderBadge
    (
    Context context, Template template, FontProvider fontProvider,
    int width, int height
    )
    {
    float scale;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    // draw layers

    if (template.isSwap())
      {
      // Template values are in preview pixels, so rendering at width 600 from a 300 preview gives
      // a scale of 2. Swapped templates draw the text first, so the logo covers it.
      scale = (float)width / template.getPreviewWidth();
      drawText(context, canvas, template, fontProvider, scale, width);
      drawLogo(context, canvas, template, scale, width, height);
      }
    else
      {
      scale = (float)width / template.getPreviewWidth();
      drawLogo(context, canvas, template, scale, width, height);
      drawText(context, canvas, template, fontProvider, scale, width);
      }

    // The rendered bitmap is both the source and the destination, so the outline surrounds
    // everything drawn so far. The outline width scales like the other values: 3 becomes 6 at
    // scale 2.
    drawShadow
      (
      bitmap,
      new Paint(Paint.ANTI_ALIAS_FLAG),
      template.getOutlineWidth() * (float)width / template.getPreviewWidth(),
      new RectF(0, 0, width, height),
      MediaShareUtils.parseColorOrDefault(template.getOutlineColor()),
      canvas
      );

    return bitmap;
    }

  /**

  Draws the logo image according to template specifications.

  **/

  public void drawLogo
    (
    Context context, Canvas canvas, Template template,
    float scale, int w, int h
    )
    {
    // draw logo image from assets

    Bitmap bitmap = null;

    try (InputStream is = context.getAssets().open("logo/" + template.getMascotImageName()))
      {
      // Any failure here is printed and leaves the canvas without a logo. This includes a bad
      // asset name, a malformed position, or a stream that decodes to null, which makes the sprite
      // constructor throw. The stream is closed either way.
      bitmap = BitmapFactory.decodeStream(is);

      LogoSprite logoLayer = new LogoSprite("", bitmap);

      Matrix m = new Matrix();

      if (template.getImagePosition() != null)
        {
        // The position is a comma-separated matrix; setValues throws if it has fewer than nine
        // numbers.
        String[] imgPosStrings = template.getImagePosition().split(",");
        float[] imagePosition = new float[imgPosStrings.length];

        for (int i = 0; i < imgPosStrings.length; i++)
          {
          imagePosition[i] = Float.parseFloat (imgPosStrings [i]);
          }

        m.setValues(imagePosition);
        // postScale about the origin is applied after the template matrix, converting preview
        // coordinates to the output size.
        m.postScale(scale, scale);
        }
      else
        {
        m.set(logoLayer.matrix);
        m.setScale(1, 1);
        m.postTranslate((w - logoLayer.getWidth()) / 2.0f,
          (h - logoLayer.getHeight()) / 2.0f);
        // Fits the logo to half of the smaller ratio, scaled about the canvas center. A 200x100
        // logo on 600x600 gets min(3, 6) / 2 = 1.5, so it is drawn 300x150 and centered.
        float scaleDrawable = Math.min((float)w / (float)logoLayer.getWidth(),
          (float)h / (float)logoLayer.getHeight()) / 2.0f;
        m.postScale(scaleDrawable, scaleDrawable, (float)w / 2.0f, (float)h / 2.0f);
        }

      logoLayer.matrix.set(m);
      logoLayer.draw(canvas);
      }
    catch (Exception e)
      {
      e.printStackTrace();
      }
    }

  /**

  Draws text according to template specifications.

  **/

  public void drawText
    (
    Context context, Canvas canvas, Template template,
    FontProvider fontProvider, float scale, int w
    )
    {
    TextSprite textLayer = new TextSprite
      (
      context, template.getLogoName(), fontProvider
      );

    // The center is set first; the later size, spacing, font and curve setters re-lay out around
    // this same center.
    textLayer.setCenter
      (
      template.getTextCenterX() * scale,
      template.getTextCenterY() * scale
      );

    textLayer.setTextSize(template.getFontSize() * scale);
    textLayer.setColor(template.getTitleColor());

    if (template.getStrokeWidth() > 0)
      {
      // Assigned directly, so no layout update happens; the width check below adds the stroke
      // explicitly.
      textLayer.strokeWidth = template.getStrokeWidth() * scale;
      textLayer.setStrokeColor(template.getStrokeColor());
      }

    textLayer.setLetterSpacing(template.getLetterSpacing() * scale);
    // Truncated to whole degrees, so 12.8 becomes 12.
    textLayer.rotationDegrees = (int) template.getTitleAngle();

    textLayer.setFont
      (
      template.getFontName(), template.getFontPath(), fontProvider.getTypeface
        (
        context,
        template.getFontPath() + template.getFontName()
        )
      );

    // The width counts the stroke and the outline on both sides. The text shrinks by 5% per step
    // while too wide, stopping once the size drops below 30, so it can end just under 30: 31
    // becomes 29.45.
    if ((int)(textLayer.bounds.width() + 2 * textLayer.strokeWidth) + 2
        * template.getOutlineWidth() * scale > w)
      {
      while ((int)(textLayer.bounds.width() + 2 * textLayer.strokeWidth)
             + 2 * template.getOutlineWidth() * scale > w
             && textLayer.textSize >= 30)
        {
        textLayer.setTextSize(textLayer.textSize * 0.95f);
        }
      }

    // Only positive scales are applied; zero or negative values keep the default of 1.
    if (template.getTextScaleX() > 0)
      {
      textLayer.scaleX = (template.getTextScaleX());
      }

    if (template.getTextScaleY() > 0)
      {
      textLayer.scaleY = (template.getTextScaleY());
      }

    if (template.getText3dX() > 0)
      {
      textLayer.tiltAngle = template.getText3dX();
      }

    // Set last, so the arc is built from the final size and spacing.
    if (template.getTextCurve() != 0)
      {
      textLayer.setCurveRadius(template.getTextCurve());
      }

    textLayer.draw(canvas);
    }
  }
