/*
 * Draws a logo template into a new ARGB bitmap: the mascot image from the assets and the styled
 * title text go on in an order set by the swap flag, and then the whole image gets a colored
 * outline. Positions and sizes in the template are in preview units and are scaled by output width
 * over preview width. The outline pass builds ALPHA_8 masks (a blurred hard-edged copy, then an
 * inner-blur cut) in a buffer padded by the outline radius on every side. It then paints the
 * result back over the same bitmap through its canvas.
 */
package app.sticker;

import app.color.FontHelper;

import app.color.UiUtils;

import app.spec.TemplateData;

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

import java.io.InputStream;

public final class LogoRenderer {

    /**
     * Renders a logo design onto a bitmap.
     *
     * @param context     Context used to load assets and fonts.
     * @param data        The template data.
     * @param fontHelper  The font helper.
     * @param width       Output width.
     * @param height      Output height.
     * @return            The rendered logo bitmap.
     */
    public static Bitmap renderLogo(Context context, TemplateData data, FontHelper fontHelper, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Swap sets the stacking order: when it is true the text is drawn first and the mascot
        // covers it, otherwise the mascot sits under the text. For example, a 1000 px output from
        // a 500 preview gives scale 2, so a text center at x 120 lands at 240.
        if (data.isSwap()) {
            float textScale = width / data.getPreviewWidth();
            drawText(context, canvas, data, fontHelper, textScale, width);
            float assetScale = width / data.getPreviewWidth();
            drawLogoAsset(context, canvas, data, assetScale, width, height);
        } else {
            float assetScale = width / data.getPreviewWidth();
            drawLogoAsset(context, canvas, data, assetScale, width, height);
            float textScale = width / data.getPreviewWidth();
            drawText(context, canvas, data, fontHelper, textScale, width);
        }

        // Apply outline effect
        RectF rect = new RectF(0.0f, 0.0f, width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The outline radius is scaled the same way, so outline width 4 on a 500 preview becomes 8
        // px on a 1000 px output.
        drawOutlineShadow(bitmap, paint, (data.getOutlineWidth() * width) / data.getPreviewWidth(), rect, UiUtils.parseColorOrDefault(data.getOutlineColor()), canvas);

        return bitmap;
    }

    public static void drawLogoAsset(Context context, Canvas canvas, TemplateData data, float scale, int width, int height) {
        // The asset is looked up under the logo folder by the template's mascot file name.
        try (InputStream open = context.getAssets().open("logo/" + data.getMascotImageName())) {
            // A missing asset, an undecodable image (a null bitmap, so the sticker constructor
            // throws) or a bad position string is caught, and the logo is left out. The stream is
            // closed either way.
            Bitmap assetBitmap = BitmapFactory.decodeStream(open);
            LogoSticker sticker = new LogoSticker(assetBitmap);
            Matrix matrix = new Matrix();
            Matrix stickerMatrix = sticker.matrix;
            // The saved position is a comma-separated list of matrix values in preview space.
            // Matrix.setValues needs nine of them, and the result is post-scaled to output pixels.
            if (data.getImagePosition() != null) {
                String[] split = data.getImagePosition().split(",");
                float[] values = new float[split.length];
                for (int i = 0; i < values.length; i++) {
                    values[i] = Float.parseFloat(split[i]);
                }
                matrix.setValues(values);
                matrix.postScale(scale, scale);
            } else {
                // Without a saved position, setScale resets the matrix to a plain unit scale, and
                // the image is then centered and sized to half of a fit. For example, a 400x200
                // image on 1000x1000 is moved by (300, 400). The fit is min(2.5, 5) = 2.5, halved
                // to 1.25 about (500, 500), which leaves a 500x250 image centered.
                matrix.set(stickerMatrix);
                matrix.setScale(1.0f, 1.0f);
                float dx = (width - sticker.getScaledWidth()) / 2.0f;
                float dy = (height - sticker.getScaledHeight()) / 2.0f;
                matrix.postTranslate(dx, dy);
                float scaleX = (float) width / sticker.getScaledWidth();
                float scaleY = (float) height / sticker.getScaledHeight();
                float min = Math.min(scaleX, scaleY);
                float scaleFactor = min / 2.0f;
                float cx = width / 2.0f;
                float cy = height / 2.0f;
                matrix.postScale(scaleFactor, scaleFactor, cx, cy);
            }
            // The result must go into the sticker's own matrix, because sticker.draw maps the
            // bitmap through that matrix.
            stickerMatrix.set(matrix);
            sticker.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void drawText(Context context, Canvas canvas, TemplateData data, FontHelper fontHelper, float scale, int width) {
        TextElement textElement = new TextElement(context, data.getLogoName(), fontHelper);
        float x = data.getTextCenterX() * scale;
        float y = data.getTextCenterY() * scale;
        textElement.bounds = new RectF();
        textElement.pathBounds = new RectF();
        textElement.textWidth = textElement.paint.measureText(textElement.text) + textElement.padding;
        textElement.updateLayout(x, y);
        textElement.setTextSize(data.getFontSize() * scale);
        textElement.setFillColor(data.getTitleColor());
        if (data.getStrokeWidth() > 0.0f) {
            textElement.strokeWidth = data.getStrokeWidth() * scale;
            textElement.setStrokeColor(data.getStrokeColor());
        }
        textElement.setLetterSpacing(data.getLetterSpacing() * scale);
        textElement.rotation = (int) data.getTitleAngle();
        textElement.setFont(data.getFontName(), data.getFontPath(), FontHelper.loadFont(context, data.getFontPath() + data.getFontName()));
        // The text's width is its bounds plus the stroke on both sides, cut to a whole number. The
        // outline on both sides is added in the check below.
        float textWidth = (int) (textElement.strokeWidth * 2.0f + textElement.bounds.width());
        // Shrink the text until it fits the output width, but not below size 30
        if ((data.getOutlineWidth() * scale * 2.0f) + textWidth > width) {
            do {
                float currentWidth = (int) (textElement.strokeWidth * 2.0f + textElement.bounds.width());
                boolean tooWide = (currentWidth + (data.getOutlineWidth() * scale * 2.0f)) > width;
                if (!tooWide || textElement.textSize < 30.0f) {
                    break;
                }
                // Each pass cuts the size by 5%, for example 100 to 95 to 90.25. The size check
                // runs before the cut, so the final size can dip just under 30: 31 becomes 29.45
                // and then the loop stops.
                float newTextSize = textElement.textSize * 0.95f;
                textElement.setTextSize(newTextSize);
            } while (true);
        }
        // Scale and tilt are applied only when positive. Curve is applied for any nonzero value,
        // so negative curves count too.
        if (data.getTextScaleX() > 0.0f) {
            textElement.scaleX = data.getTextScaleX();
        }
        if (data.getTextScaleY() > 0.0f) {
            textElement.scaleY = data.getTextScaleY();
        }
        if (data.getText3dX() > 0.0f) {
            textElement.tiltX = data.getText3dX();
        }
        if (data.getTextCurve() != 0.0f) {
            textElement.setArc(data.getTextCurve());
        }
        textElement.draw(canvas);
    }

    /**
     * Copies the source into an ARGB buffer, then draws that through a color matrix that
     * multiplies only alpha by the factor, into an ALPHA_8 bitmap that keeps alpha alone. Alpha
     * values clamp at 255, so a factor of 255 turns any nonzero alpha into a hard mask (3 times
     * 255 is clamped to 255), while 1 keeps alpha as it is. Only the paint's flags are copied, so
     * a caller's blur, filter or CLEAR mode does not apply here.
     */
    public static Bitmap applyAlphaScale(Bitmap bitmap, Paint paint, float alpha) {
        paint = new Paint(paint.getFlags());
        Bitmap alphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
        Bitmap colorBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(colorBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, alpha, 0.0f
        }));
        Canvas alphaCanvas = new Canvas(alphaBitmap);
        alphaCanvas.drawBitmap(colorBitmap, 0.0f, 0.0f, paint);
        return alphaBitmap;
    }

    /**
     * Builds a hard-edged ALPHA_8 mask of the source. It then draws the same mask again in CLEAR
     * mode through a 1 px inner blur, which erases the mask where that blurred copy covers it.
     */
    public static Bitmap createInnerShadow(Bitmap bitmap, Paint paint) {
        Bitmap maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
        paint = new Paint(paint.getFlags());
        Canvas maskCanvas = new Canvas(maskBitmap);
        Bitmap alphaSrc = applyAlphaScale(bitmap, paint, 255.0f);
        maskCanvas.drawBitmap(alphaSrc, 0.0f, 0.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.INNER));
        maskCanvas.drawBitmap(alphaSrc, 0.0f, 0.0f, paint);
        return maskBitmap;
    }

    /**
     * The work buffer is the rectangle grown by the radius on every side: a 1000x1000 rectangle
     * with radius 8 gives a 1016x1016 mask with the source placed at 8..1008. The offsets shift
     * drawing into that padded space.
     */
    public static void drawOutlineShadow(Bitmap bitmap, Paint paint, float radius, RectF rectF, int outlineColor, Canvas outputCanvas) {
        float offsetX = rectF.left - radius;
        float offsetY = rectF.top - radius;

        Paint outlinePaint = new Paint(paint.getFlags());
        Canvas shadowCanvas = new Canvas();
        outlinePaint.setColor(outlineColor);

        Paint alphaMaskPaint = new Paint(outlinePaint.getFlags());

        float padding = radius * 2.0F;
        Bitmap mask = Bitmap.createBitmap(
                (int) Math.ceil(rectF.width() + padding),
                (int) Math.ceil(rectF.height() + padding),
                Bitmap.Config.ALPHA_8
        );

        // With a radius of zero or less, the mask stays blank and no halo is built, so only the
        // source and its inner-shadow pass are drawn.
        if (radius > 0.0F) {
            // The blur on this paint takes effect only in the drawBitmap into the mask below,
            // because applyAlphaScale uses only the paint's flags. The hard mask is spread outward
            // there by the radius.
            alphaMaskPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            Canvas maskCanvas = new Canvas(mask);

            Bitmap alphaSource = applyAlphaScale(bitmap, alphaMaskPaint, 255.0F);

            RectF rectOffset = new RectF(rectF);
            rectOffset.offset(-offsetX, -offsetY);

            maskCanvas.drawBitmap(alphaSource, null, rectOffset, alphaMaskPaint);
        }

        Bitmap shadowBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ALPHA_8);
        shadowCanvas.setBitmap(shadowBitmap);

        // The blurred mask is made hard-edged again, so the halo has a solid outer edge at the
        // blurred extent.
        Bitmap coloredAlpha = applyAlphaScale(mask, outlinePaint, 255.0F);
        shadowCanvas.drawBitmap(coloredAlpha, 0.0F, 0.0F, outlinePaint);

        // The CLEAR pass cuts the inner-shadow shape of the mask out of the halo. The xfermode is
        // reset afterwards so that later draws blend normally.
        outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Bitmap innerShadow = createInnerShadow(mask, outlinePaint);
        Bitmap innerColored = applyAlphaScale(innerShadow, outlinePaint, 1.0F);
        shadowCanvas.drawBitmap(innerColored, 0.0F, 0.0F, outlinePaint);
        outlinePaint.setXfermode(null);

        Bitmap finalShadow = Bitmap.createBitmap(shadowBitmap.getWidth(), shadowBitmap.getHeight(), bitmap.getConfig());
        shadowCanvas.setBitmap(finalShadow);

        RectF scaledRect = new RectF(rectF);
        scaledRect.offset(-offsetX, -offsetY);

        RectF insetRect = new RectF(scaledRect);
        // The scaled rectangle sits at r..W+r, and growing it by r gives 0..W+2r, so the padded
        // halo is drawn at 1:1. Because it is an ALPHA_8 bitmap, it is drawn in the outline
        // paint's color.
        insetRect.inset(-radius, -radius);
        shadowCanvas.drawBitmap(shadowBitmap, null, insetRect, outlinePaint);

        // The source is drawn over the halo in its own padded slot, so the outline shows only
        // around it.
        shadowCanvas.drawBitmap(bitmap, null, scaledRect, outlinePaint);

        Bitmap coloredInnerShadow = createInnerShadow(bitmap, outlinePaint);
        Bitmap alphaCorrected = applyAlphaScale(coloredInnerShadow, outlinePaint, 1.0F);
        shadowCanvas.drawBitmap(alphaCorrected, null, scaledRect, outlinePaint);

        // Drawing at left and top minus the radius undoes the padding. The output canvas wraps the
        // source bitmap itself, so any halo beyond its edges is clipped.
        outputCanvas.drawBitmap(finalShadow, rectF.left - radius, rectF.top - radius, paint);
    }

}
