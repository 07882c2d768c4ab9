/*
 * Interactive logo editor canvas. It builds an ordered list of stickers from a template: an
 * outline copy of the title text at index 0, the visible text, and the mascot image. It draws them
 * over a cached outline bitmap. loadTemplate must run first, because nearly every method reads
 * template and expects index 0 to hold the outline copy; only stickers after index 0 can be picked
 * and edited. Touches go two ways: the GestureDetector handles selection, text dragging and
 * double-tap editing, while onTouchEvent handles text rotation, pinch sizing, and image drag,
 * scale and rotate, with snapping to the view center. updateOverlay rebuilds the outline bitmap
 * after a short delay while touches are blocked, and getLogoTemplate writes the edited state back
 * into the template.
 */
package com.tordevik.esportlogo.mystickers;

import app.sticker.BitmapShadows;
import app.sticker.LogoSticker;
import app.sticker.Sticker;
import app.sticker.TextElement;

import listener.StickerEventListener;

import gesture.MultiTouchTracker;

import app.color.FontHelper;
import app.color.UiUtils;

import app.spec.TemplateData;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import androidx.core.content.ContextCompat;

import com.tordevik.esportlogo.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ADrawView extends FrameLayout {
    /**
     * Receives onEditStart and onEditEnd around overlay rebuilds and onStickerEdit on a double
     * tap; every call site checks it for null, so it may stay unset.
     */
    public StickerEventListener stickerListener = null;
    /**
     * The selected sticker, or null when nothing is selected; touch handling and the style setters
     * branch on whether it is a TextElement or a LogoSticker.
     */
    public Sticker handlingSticker = null;
    /**
     * The copy at index 0 drawn behind the visible text; size, spacing, tilt, scale, curve and
     * rotation edits on the visible text are repeated on it so the two stay aligned.
     */
    public TextElement outlineText = null;
    /**
     * Text that the style setters edit when the selection is not a text; when null they fall back
     * to getTextSticker.
     */
    public TextElement activeText = null;
    /**
     * Draw order is list order, so later entries paint on top. Index 0 is reserved for the outline
     * copy, which is why hit testing, getTextSticker and the stroke lookups start their loops at
     * 1.
     */
    public ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Screen width in pixels at construction; half of it bounds both sides of the thumbnail in
     * getCurrentThumb.
     */
    public final int screenWidth;
    /**
     * Snapshot of the logo matrix when a gesture starts; each MOVE rebuilds from it with the total
     * offset, so small rounding errors do not pile up across events.
     */
    public final Matrix startMatrix = new Matrix();
    public final Matrix tempMatrix = new Matrix();
    /**
     * Scratch arrays handed to LogoSticker.mapCenter so no arrays are allocated per touch event.
     */
    public final float[] mappedPoint = new float[2];
    public final float[] sourcePoint = new float[2];
    public final GestureDetector gestureDetector;
    public final MultiTouchTracker multiTouchTracker;
    public TemplateData template;
    /**
     * Logo center captured at gesture start; pinch scaling and rotation both turn around this
     * fixed point for the whole gesture.
     */
    public PointF pivotPoint = new PointF();
    /**
     * Finger distance and angle at gesture start; pinch MOVE events divide by and subtract these
     * rather than the previous event's values.
     */
    public float startDistance = 0.0f;
    public float startAngle = 0.0f;
    /**
     * Logo gesture state: 0 idle, 1 one-finger drag, 2 two-finger pinch and rotate.
     */
    public int dragMode = 0;
    /**
     * Set while a dragged sticker is snapped to the vertical or horizontal center line;
     * dispatchDraw then paints the matching guide line.
     */
    public boolean snapVertical = false, snapHorizontal = false;
    public final Paint guidePaint;
    /**
     * View center used as the snap target; recomputed in onMeasure and onLayout because the view
     * has no size yet in the constructor.
     */
    public float centerX, centerY;
    /**
     * Paints the overlay bitmap; setOutlineColor puts a SRC_IN color filter on it, which recolors
     * the outline without rebuilding the bitmap.
     */
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached outline image drawn under all stickers; null when the template's outline width is
     * zero or less.
     */
    public Bitmap overlayBitmap;
    /**
     * True while the logo is moving, so the stale outline is not drawn; cleared again on touch
     * down, on release and after a rebuild.
     */
    public boolean overlayHidden = false;
    public Sticker touchedSticker;
    /**
     * Factor from template units to view pixels; addText multiplies positions, sizes and stroke
     * widths by it, and getLogoTemplate divides the stroke width by it again.
     */
    public float scale;
    public float touchStartX;
    public float touchStartY;
    public final PointF tmpCenter = new PointF();
    /**
     * Export size read by getCurrentBitmap and stored as the preview width in getLogoTemplate.
     */
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Text gesture state: 0 idle, 1 one-finger drag handled in onScroll, 2 two-finger resize
     * handled in onTouchEvent.
     */
    public int touchMode = 0;
    public final PointF pinchCenter = new PointF();
    /**
     * Finger distance at the last accepted resize step; each MOVE scales the text by the ratio of
     * the new distance to this one.
     */
    public double previousSpan = 1.0;
    public double currentSpan;
    /**
     * True from the start of an overlay rebuild until the delayed capture finishes; onTouchEvent
     * refuses all touches meanwhile.
     */
    public boolean rebuildingOverlay = false;
    public double newTextSize;
    /**
     * When true, the outline radius uses scale and getLogoTemplate saves scale as the template
     * scale; otherwise the template's own scale is used.
     */
    public boolean fixedScale = false;

    public ADrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        // Draws this view in a software layer, which also covers the draw(canvas) captures made
        // for the overlay, export and thumbnail.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.stickers = new ArrayList<>();
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Long press is turned off so a held finger stays a drag instead of ending in a long-press
        // event.
        gestureDetector = new GestureDetector(this.getContext(), new GestureListener());
        gestureDetector.setIsLongpressEnabled(false);
        // The tracker holds both pointer ids and their start and current positions; the
        // AngleTracker keeps the text rotation at the moment the second finger landed.
        multiTouchTracker = new MultiTouchTracker(new ADrawView.AngleTracker());
        guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        guidePaint.setStrokeWidth(UiUtils.dpToPx(2));
        guidePaint.setColor(ContextCompat.getColor(context, R.color.holo_blue_dark));
        // getWidth and getHeight are still 0 during construction, so these values stay 0 until
        // onMeasure or onLayout runs.
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
    }

    /**
     * Builds one TextElement from the template and appends it to stickers. Every position, size,
     * stroke width and letter spacing is multiplied by view.scale; for example, a font size of 40
     * with scale 1.5 gives 60 px. Scale, tilt and stroke are applied only when the template value
     * is above zero, so zero keeps the TextElement's own value. Index 0 makes the element the
     * outline copy, and any other index makes it the active text. Any exception is printed and
     * swallowed, in which case nothing is appended.
     */
    public static void addText(ADrawView view, FontHelper fontHelper, int index) {
        try {
            TextElement textElement = new TextElement(view.getContext(), view.template.getLogoName(), fontHelper);
            float x = view.template.getTextCenterX() * view.scale;
            float y = view.template.getTextCenterY() * view.scale;
            textElement.bounds = new RectF();
            textElement.pathBounds = new RectF();
            // The width is measured before the text size is set, so it uses the paint's size at
            // creation plus the element's padding; updateLayout places the element around the
            // scaled center point.
            textElement.textWidth = textElement.paint.measureText(textElement.text) + textElement.padding;
            textElement.updateLayout(x, y);
            textElement.setTextSize(view.template.getFontSize() * view.scale);
            textElement.setFillColor(view.template.getTitleColor());
            if (view.template.getStrokeWidth() > 0.0F) {
                textElement.strokeWidth = view.template.getStrokeWidth() * view.scale;
                textElement.setStrokeColor(view.template.getStrokeColor());
            }
            textElement.setLetterSpacing(view.template.getLetterSpacing() * view.scale);
            textElement.rotation = (int) view.template.getTitleAngle();
            // The typeface is looked up by font path followed by font name, concatenated as one
            // key.
            textElement.setFont(view.template.getFontName(), view.template.getFontPath(),
                    fontHelper.getTypeface(view.getContext(), view.template.getFontPath() + view.template.getFontName()));
            if (view.template.getTextScaleX() > 0.0F) {
                textElement.scaleX = view.template.getTextScaleX();
            }
            if (view.template.getTextScaleY() > 0.0F) {
                textElement.scaleY = view.template.getTextScaleY();
            }
            if (view.template.getText3dX() > 0.0F) {
                textElement.tiltX = view.template.getText3dX();
            }
            textElement.setArc(view.template.getTextCurve());
            view.stickers.add(textElement);
            view.invalidate();
            // Index 0 is the outline copy drawn behind the text
            if (index == 0) {
                view.outlineText = textElement;
            } else {
                view.activeText = textElement;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
    }

    public void setOnStickerListener(StickerEventListener stickerEventListener) {
        stickerListener = stickerEventListener;
    }

    /**
     * Stores the template and scale, then loads the mascot image from the app's assets through
     * Universal Image Loader, with a target the size of the screen and no view attached. The
     * sticker list is built in the load callback, not in this method. The loader must already be
     * initialized, or an IllegalStateException is thrown before any load starts.
     */
    public final void loadTemplate(TemplateData data, FontHelper fontEngine, float newScale, boolean useMaxSize) {
        template = data;
        fixedScale = useMaxSize;
        scale = newScale;
        if (data.getBackgroundColorImage() != null) {
            data.getBackgroundColorImage().equals("-1");
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        String uri = "assets://logo/" + data.getMascotImageName();
        SimpleImageLoadingListener loadListener = new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // The swap flag decides the stacking order. With swap set, the list is outline
                // copy, text, image, so the image paints over the text. Without it, the list is
                // outline copy, image, text, so the text paints over the image. If the load gave
                // no bitmap, only the texts are added.
                if (data.isSwap()) {
                    ADrawView.addText(ADrawView.this, fontEngine, 0);
                    ADrawView.addText(ADrawView.this, fontEngine, 1);
                    if (bitmap != null) {
                        ADrawView.this.addLogo(new LogoSticker(bitmap), newScale);
                    }
                } else {
                    ADrawView.addText(ADrawView.this, fontEngine, 0);
                    if (bitmap != null) {
                        ADrawView.this.addLogo(new LogoSticker(bitmap), newScale);
                    }
                    ADrawView.addText(ADrawView.this, fontEngine, 2);
                }
                // The overlay bitmap is created at the view's size, and updateOverlay then
                // captures the outline; a zero width or height here makes createBitmap throw.
                overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                updateOverlay();
                float base_strokeWidth = 0f;
                // Takes the stroke width of the last text after index 0, so the outline copy's
                // stroke covers that stroke plus the outline on top of it.
                for (int i = 1; i < stickers.size(); i++) {
                    if (stickers.get(i) instanceof TextElement) {
                        base_strokeWidth = stickers.get(i).getStrokeWidth();
                    }
                }
                if (stickers.size() > 0) {
                    outlineText = (TextElement) stickers.get(0);
                    outlineText.setStrokeColor(data.getOutlineColor());
                    // Outline stroke equals twice the outline width plus the text stroke, e.g.
                    // outline width 3 and text stroke 4 give 3 × 2 + 4 = 10.
                    outlineText.strokeWidth = data.getOutlineWidth() * 2.0F + base_strokeWidth;
                }
            }
        };
        if (!imageLoader.isInited()) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ImageSize targetSize = new ImageSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
        imageLoader.displayImage(uri, new NonViewAware(uri, targetSize, ViewScaleType.CROP), null, loadListener);

        invalidate();
    }

    /**
     * Makes sure a text is selected. With no selection, or with the image selected, it picks the
     * first TextElement after index 0 and sets it as activeText, with index 0 as the outline copy.
     * A text that is already selected is kept. It redraws in every case, including when no text
     * exists.
     */
    public final void refreshSelection() {
        if (handlingSticker == null) {
            for (int i = 1; i < stickers.size(); i++) {
                if (stickers.get(i) instanceof TextElement) {
                    handlingSticker = stickers.get(i);
                    activeText = (TextElement) stickers.get(i);
                    outlineText = (TextElement) stickers.get(0);
                    invalidate();
                    return;
                }
            }
        } else if (!(handlingSticker instanceof TextElement)) {
            invalidate();
            for (int i = 1; i < stickers.size(); i++) {
                if (stickers.get(i) instanceof TextElement) {
                    handlingSticker = stickers.get(i);
                    activeText = (TextElement) stickers.get(i);
                    outlineText = (TextElement) stickers.get(0);
                    invalidate();
                    return;
                }
            }
        }
        invalidate();
    }

    /**
     * Hit-tests every sticker after index 0; because the loop keeps the last match, the topmost
     * drawn sticker under the point wins. A miss keeps the previous selection, so the result is
     * false only when nothing has ever been selected or the list is empty. An empty list also
     * clears the selection.
     */
    public final boolean selectAt(float x, float y) {
        boolean hit = true;
        if (this.stickers.size() == 0) {
            this.handlingSticker = null;
            invalidate();
            return false;
        }
        this.touchedSticker = null;

        for (int i = 1; i < stickers.size(); i++) {
            if (stickers.get(i).isPointInside(x, y)) {
                touchedSticker = stickers.get(i);
            }
        }
        if (touchedSticker != null && touchedSticker != handlingSticker) {
            handlingSticker = touchedSticker;
        }
        if (handlingSticker == null) {
            hit = false;
        }
        // Selecting a text makes it the target of the style setters and re-links the outline copy
        // at index 0; selecting the image leaves both text references as they were.
        if (handlingSticker instanceof TextElement) {
            activeText = (TextElement) handlingSticker;
            if (stickers.size() > 0) outlineText = (TextElement) stickers.get(0);
        }
        overlayHidden = false;
        invalidate();
        return hit;
    }

    /**
     * With a positive outline width, this rebuilds the overlay bitmap. Touches are refused while
     * rebuildingOverlay is true, and every text is made fully transparent so only non-text content is
     * captured. About 300 ms later getStrokeBitmap renders the overlay. With zero or negative
     * width the overlay is dropped instead. Either way the listener hears onEditEnd.
     */
    public final void updateOverlay() {
        if (template.getOutlineWidth() > 0f) {
            rebuildingOverlay = true;
            if (stickerListener != null) stickerListener.onEditStart();
            // The snap flags are cleared so the delayed draw(canvas) capture does not contain the
            // guide lines.
            if (overlayBitmap != null) overlayBitmap.eraseColor(Color.TRANSPARENT);
            overlayHidden = false;
            snapVertical = false;
            snapHorizontal = false;
            invalidate();
            // Every TextElement, including the outline copy, is made transparent so the capture
            // holds only the image; getStrokeBitmap's finally block sets them back to 255.
            for (Sticker sticker : stickers) {
                if (sticker instanceof TextElement) {
                    ((TextElement) sticker).alpha = 0;
                    ((TextElement) sticker).paint.setAlpha(0);
                }
            }
            invalidate();
            // The capture runs 300 ms later on the looper of the thread that called this method;
            // both branches report onEditEnd, and only then are touches accepted again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getStrokeBitmap()) {
                        if (stickerListener != null) stickerListener.onEditEnd();
                    } else if (stickerListener != null) stickerListener.onEditEnd();
                    rebuildingOverlay = false;
                }
            }, 300);
        } else {
            // With no outline, the bitmap is dropped and dispatchDraw skips it.
            rebuildingOverlay = false;
            overlayBitmap = null;
            if (stickerListener != null) stickerListener.onEditEnd();
            invalidate();
        }
    }

    /**
     * Replaces the overlay with a fresh view-sized bitmap, draws the whole view into it while the
     * texts are transparent, then lets BitmapShadows.drawShadow spread the image's pixels into an
     * outline. The radius is 0.95 × outline width × scale, e.g. 0.95 × 4 × 2 = 7.6 px. A failure,
     * including OutOfMemoryError or a zero-sized view, is printed and still returns true, and text
     * alpha is restored in every case.
     */
    private boolean getStrokeBitmap() {
        try {

            // Create the base bitmap
            overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(overlayBitmap);

            // Draw the view content
            draw(canvas);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Set the radius (how thick the stroke is)

            float radius = 0.95f * (template.getOutlineWidth() * (fixedScale ? scale : template.getTemplateScale()));
            // Set the color of the stroke
            int color = UiUtils.parseColorOrDefault(template.getOutlineColor());
            RectF areaRect = new RectF(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight());
            BitmapShadows.drawShadow(overlayBitmap, paint, radius, areaRect, color, canvas);

            // The new overlay is shown at once; later color changes go through overlayPaint's
            // filter.
            overlayHidden = false;
            invalidate();
            return true;

        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return true;
        } finally {
            // Restore the appearance
            for (Sticker sticker : stickers) {
                if (sticker instanceof TextElement) {
                    ((TextElement) sticker).alpha = 255;
                    ((TextElement) sticker).paint.setAlpha(255);
                }
            }
        }
    }

    /**
     * Appends the image sticker and places it. A saved position string is parsed as
     * comma-separated matrix values, the format getLogoTemplate writes; setValues needs at least
     * nine, and the result is then scaled by imageScale about the origin. Without a saved
     * position, the image is centered and fitted to half the limiting side. Adding the image
     * clears any selection.
     */
    public final void addLogo(LogoSticker sticker, float imageScale) {

        // COLOR
        sticker.setStrokeColor(template.getOutlineColor());

        // The padding grows with the square of scale, e.g. outline width 4 with scale 2 gives 16.
        sticker.extraSize = template.getOutlineWidth() * scale * scale;
        Matrix pos = new Matrix();
        if (template.getImagePosition() != null) {
            String[] parts = template.getImagePosition().split(",");
            float[] values = new float[parts.length];

            for (int i = 0; i < parts.length; i++) {
                values[i] = Float.parseFloat(parts[i]);
            }
            pos.setValues(values);
            pos.postScale(imageScale, imageScale);

        } else {
            pos.set(sticker.matrix);
            // setScale replaces the whole copied matrix, so placement starts from the identity.
            pos.setScale(1, 1);
            // Worked case: in a 1000 × 800 view, an image of scaled size 400 × 200 is moved to
            // (300, 300). The factor min(2.5, 4) = 2.5 is halved to 1.25 about the center (500,
            // 400), giving a 500 px wide image, half the view width.
            float tX = (getWidth() - sticker.getScaledWidth()) / 2f;
            float tY = (getHeight() - sticker.getScaledHeight()) / 2f;
            pos.postTranslate(tX, tY);
            float scaleFactor = Math.min((float) getWidth() / sticker.getScaledWidth(), (float) getHeight() / sticker.getScaledHeight());
            pos.postScale(scaleFactor / 2f, scaleFactor / 2f, getWidth() / 2f, getHeight() / 2f);
        }
        sticker.matrix.set(pos);
        stickers.add(sticker);
        if (handlingSticker != null) {
            handlingSticker = null;
            outlineText = null;
            activeText = null;
        }
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (!overlayHidden && overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, 0.0f, 0.0f, overlayPaint);
        }

        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (snapHorizontal)
            canvas.drawLine(0, centerY, getWidth(), centerY, guidePaint);
        if (snapVertical)
            canvas.drawLine(centerX, 0, centerX, getHeight(), guidePaint);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        if (rebuildingOverlay) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        // Two-finger rotation of the selected text
        MultiTouchTracker tracker = this.multiTouchTracker;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> tracker.firstPointerId = event.getPointerId(event.getActionIndex());
            case MotionEvent.ACTION_UP -> tracker.firstPointerId = -1;
            case MotionEvent.ACTION_MOVE -> {
                // Rotation needs both tracked pointers; if one id is missing from this event, its
                // last known position is used.
                if (event.getPointerCount() >= 2 && tracker.firstPointerId != -1 && tracker.secondPointerId != -1) {
                    if (event.findPointerIndex(tracker.firstPointerId) != -1) {
                        tracker.firstX = event.getX(event.findPointerIndex(tracker.firstPointerId));
                        tracker.firstY = event.getY(event.findPointerIndex(tracker.firstPointerId));
                    }
                    if (event.findPointerIndex(tracker.secondPointerId) != -1) {
                        tracker.secondX = event.getX(event.findPointerIndex(tracker.secondPointerId));
                        tracker.secondY = event.getY(event.findPointerIndex(tracker.secondPointerId));
                    }
                    // The angle is measured between the line from the second to the first finger
                    // at gesture start and the same line now.
                    float gestureAngle = MultiTouchTracker.angleBetweenLines(tracker.secondStartX, tracker.secondStartY,
                            tracker.firstStartX, tracker.firstStartY, tracker.secondX, tracker.secondY,
                            tracker.firstX, tracker.firstY);
                    if (handlingSticker != null && handlingSticker instanceof TextElement) {
                        // New rotation is the start rotation minus the whole-degree gesture angle,
                        // wrapped into 0–360. It snaps to 0 within 2 degrees and to each multiple
                        // of 45 within 2 degrees on either side, bounds excluded. Example: start
                        // 30 and gesture angle −16.7 give 30 − (−16) = 46, which snaps to 45.
                        float rotation = tracker.angleTracker.baseRotation - (int) gestureAngle;
                        if (rotation > 359.0F) {
                            rotation -= 360.0F;
                        }
                        if (rotation < 0.0F) {
                            rotation += 360.0F;
                        }
                        if (rotation < 2.0F) {
                            rotation = 0.0F;
                        }
                        if (rotation > 358.0F) {
                            rotation = 0.0F;
                        }
                        // Snap to multiples of 45 degrees
                        if (rotation > 42.0F && rotation < 48.0F) {
                            rotation = 45.0F;
                        }
                        if (rotation > 88.0F && rotation < 92.0F) {
                            rotation = 90.0F;
                        }
                        if (rotation > 133.0F && rotation < 137.0F) {
                            rotation = 135.0F;
                        }
                        if (rotation > 178.0F && rotation < 182.0F) {
                            rotation = 180.0F;
                        }
                        if (rotation > 223.0F && rotation < 227.0F) {
                            rotation = 225.0F;
                        }
                        if (rotation > 268.0F && rotation < 272.0F) {
                            rotation = 270.0F;
                        }
                        // The result is truncated to whole degrees before it is applied to the
                        // selection and copied onto the outline copy.
                        float snappedRotation = (int) (rotation > 313.0F && rotation < 317.0F ? 315.0F : rotation);
                        handlingSticker.setRotation(snappedRotation);
                        if (outlineText != null) {
                            outlineText.rotation = (int) snappedRotation;
                        }
                    }
                }
            }
            case MotionEvent.ACTION_CANCEL -> {
                tracker.firstPointerId = -1;
                tracker.secondPointerId = -1;
            }
            case MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.getPointerCount() >= 2) {
                    // The new pointer becomes the second finger, and the start positions of both
                    // fingers are recorded.
                    tracker.secondPointerId = event.getPointerId(event.getActionIndex());
                    if (tracker.firstPointerId != -1 && tracker.secondPointerId != -1) {
                        if (event.findPointerIndex(tracker.firstPointerId) != -1) {
                            tracker.firstStartX = event.getX(event.findPointerIndex(tracker.firstPointerId));
                            tracker.firstStartY = event.getY(event.findPointerIndex(tracker.firstPointerId));
                        }
                        if (event.findPointerIndex(tracker.secondPointerId) != -1) {
                            tracker.secondStartX = event.getX(event.findPointerIndex(tracker.secondPointerId));
                            tracker.secondStartY = event.getY(event.findPointerIndex(tracker.secondPointerId));
                        }
                        MultiTouchTracker.angleBetweenLines(tracker.secondStartX, tracker.secondStartY,
                                tracker.firstStartX, tracker.firstStartY, tracker.secondStartX, tracker.secondStartY,
                                tracker.firstStartX, tracker.firstStartY);
                        if (handlingSticker != null && handlingSticker instanceof TextElement) {
                            // Stores the text rotation at the moment the second finger lands;
                            // every later MOVE counts its angle from this value.
                            tracker.angleTracker.baseRotation = handlingSticker.getRotation();
                        }
                    }
                }
            }
            case MotionEvent.ACTION_POINTER_UP -> tracker.secondPointerId = -1;
        }
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextElement) {
                TextElement selectedText = (TextElement) handlingSticker;
                switch (event.getActionMasked()) {
                    // Lifting the last finger ends any text gesture and hides the guides.
                    case MotionEvent.ACTION_UP -> {
                        snapVertical = false;
                        snapHorizontal = false;
                        touchMode = 0;
                        invalidate();
                    }
                    // touchMode stays 2 here, so one-finger drags from onScroll stay off until the
                    // next ACTION_DOWN sets mode 1.
                    case MotionEvent.ACTION_POINTER_UP -> {
                        snapVertical = false;
                        snapHorizontal = false;
                        invalidate();
                    }
                    case MotionEvent.ACTION_POINTER_DOWN -> {
                        // Resizing starts only when the fingers are more than 1 px apart;
                        // otherwise the text stays in its current mode.
                        previousSpan = rawSpan(event);
                        if (previousSpan > 1) {
                            // set center point of two fingers
                            pinchCenter.set(
                                    (float) ((event.getX(0) + (double) event.getX(1)) / 2),
                                    (float) ((event.getY(0) + (double) event.getY(1)) / 2));
                            touchMode = 2;
                        }
                    }
                    case MotionEvent.ACTION_DOWN -> {
                        previousSpan = 0;
                        touchMode = 1;
                    }
                    case MotionEvent.ACTION_MOVE -> {
                        if (touchMode == 2) {
                            // Resize Text
                            if (event.getPointerCount() == 2) {
                                // if currentSpan different more than 1
                                currentSpan = rawSpan(event);
                                // Text size is scaled by the ratio of spans, e.g. size 40 with the
                                // span going from 200 to 250 becomes 50. A size outside 10–1024
                                // (exclusive) is refused and previousSpan is kept, so the next
                                // step is measured from the last accepted span.
                                if (currentSpan != previousSpan && currentSpan > 1) {
                                    double scale = currentSpan / previousSpan;
                                    newTextSize = selectedText.textSize * scale;
                                    if (newTextSize > 10 && newTextSize < 1024) {
                                        selectedText.setTextSize((float) newTextSize);
                                        if (outlineText != null)
                                            outlineText.setTextSize((float) newTextSize);
                                        previousSpan = currentSpan;
                                    }
                                }
                            }
                        }

                        invalidate();
                    }
                }
            } else if (handlingSticker instanceof LogoSticker) {
                LogoSticker logoSticker = (LogoSticker) handlingSticker;
                switch (event.getActionMasked()) {
                    // Ending an image gesture rebuilds the outline only when a move hid it, so a
                    // plain tap does not trigger a rebuild.
                    case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                        snapVertical = false;
                        snapHorizontal = false;
                        dragMode = 0;
                        if (overlayHidden) {
                            updateOverlay();
                            overlayHidden = false;
                        }
                        invalidate();
                    }
                    case MotionEvent.ACTION_DOWN -> {
                        overlayHidden = false;
                        dragMode = 1;
                        // The one-finger drag works from the touch-down point and a snapshot of
                        // the matrix; the distance and angle from the image center set here are
                        // overwritten if a second finger lands.
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        if (handlingSticker == null) pivotPoint.set(0, 0);
                        else logoSticker.mapCenter(pivotPoint, mappedPoint, sourcePoint);
                        startDistance = (float) Math.sqrt(Math.pow((pivotPoint.x - touchStartX), 2) + Math.pow((pivotPoint.y - touchStartY), 2));
                        startAngle = (float) Math.toDegrees(Math.atan2(pivotPoint.y - touchStartY, pivotPoint.x - touchStartX));
                        startMatrix.set(logoSticker.matrix);
                        invalidate();
                        // Returning here skips the trailing return; the value is the same.
                        return true;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN -> {
                        startDistance = pointerSpan(event);
                        startAngle = pointerAngle(event);
                        if (handlingSticker == null) pivotPoint.set(0, 0);
                        else logoSticker.mapCenter(pivotPoint, mappedPoint, sourcePoint);
                        startMatrix.set(logoSticker.matrix);
                        dragMode = 2;
                        invalidate();
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE -> {
                        // While the image moves, both the outline bitmap and the outline copy are
                        // hidden, since they no longer match the image's position.
                        overlayHidden = true;
                        if (outlineText != null) {
                            outlineText.alpha = 0;
                            outlineText.paint.setAlpha(0);
                        }
                        if (dragMode == 1) {
                            float moveX = 0;
                            float moveY = 0;
                            tmpCenter.set(centerX, centerY);
                            tempMatrix.set(startMatrix);
                            // Translates from the start snapshot by the total finger offset, then
                            // maps the image center into tmpCenter to test for snapping.
                            tempMatrix.postTranslate(event.getX() - touchStartX, event.getY() - touchStartY);
                            logoSticker.matrix.set(tempMatrix);
                            logoSticker.mapCenter(tmpCenter, mappedPoint, sourcePoint);
                            // Within 10 px of the view center on an axis, the image is shifted
                            // exactly onto that center line and the guide is shown, e.g. center x
                            // 540 and image center 534 give a shift of 6.
                            if (tmpCenter.x > centerX - 10 && tmpCenter.x < centerX + 10) {
                                moveX = centerX - tmpCenter.x;
                                snapVertical = true;
                            } else snapVertical = false;
                            if (tmpCenter.y > centerY - 10 && tmpCenter.y < centerY + 10) {
                                moveY = centerY - tmpCenter.y;
                                snapHorizontal = true;
                            } else snapHorizontal = false;
                            logoSticker.matrix.postTranslate(moveX, moveY);
                        }
                        if (dragMode == 2) {
                            // Pinch to scale and rotate around the pivot
                            float newDist = pointerSpan(event);
                            tempMatrix.set(startMatrix);
                            // Scale and rotation are taken relative to the start and applied about
                            // the pivot, e.g. fingers moving from 200 to 300 px apart scale by
                            // 1.5, and the angle moving from 10 to 35 degrees rotates by 25.
                            tempMatrix.postScale(newDist / startDistance, newDist / startDistance, pivotPoint.x, pivotPoint.y);

                            float newAng = pointerAngle(event);
                            float deltaAng = (int) (newAng - startAngle);
                            tempMatrix.postRotate(deltaAng, pivotPoint.x, pivotPoint.y);
                            logoSticker.matrix.set(tempMatrix);
                        }
                        invalidate();
                    }
                }
            }
        }
        return true;
    }

    public float getOutlineSize() {
        // Returns the outline width as stored in the template, without any scaling.
        return template.getOutlineWidth();
    }

    /**
     * Saves the color string in the template, recolors the overlay in place through a SRC_IN
     * filter, which keeps its shape and replaces its color, and sets the outline copy's stroke
     * color. A parse failure is swallowed, but the view is still redrawn.
     */
    public void setOutlineColor(String colorStr) {
        try {
            template.setOutlineColor(colorStr);
            overlayPaint.setColorFilter(new PorterDuffColorFilter(UiUtils.parseColorOrDefault(colorStr), PorterDuff.Mode.SRC_IN));
            if (outlineText != null)
                outlineText.setStrokeColor(colorStr);
        } catch (Exception ignored) {
        }

        invalidate();
    }

    public float getOutLineWidth() {
        // Same radius formula getStrokeBitmap uses: 0.95 × stored width × the active scale.
        return template.getOutlineWidth() * (fixedScale ? scale : template.getTemplateScale()) * 0.95f;
    }

    /**
     * Stores 0.95 × width in the template, e.g. 10 becomes 9.5, while the outline copy's stroke
     * uses the full width: 10 × 2 plus the last text's stroke. This method does not rebuild the
     * overlay bitmap; updateOverlay does that.
     */
    public void setOutlineSize(float width) {
        template.setOutlineWidth(width * 0.95f);
        float strokeWidth = 0;
        for (int i = 1; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof TextElement) {
                strokeWidth = stickers.get(i).getStrokeWidth();
            }
        }
        if (outlineText != null)
            outlineText.strokeWidth = width * 2.0F + strokeWidth;
        invalidate();
    }

    /**
     * Fill color goes to the selected text; if the selection is the image or empty, it goes to
     * activeText, falling back to the last text after index 0. The outline copy's fill is left
     * unchanged.
     */
    public void setColor(String colorStr) {
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextElement) {
                handlingSticker.setFillColor(colorStr);
            } else {
                if (activeText == null) activeText = getTextSticker();
                activeText.setFillColor(colorStr);
            }
        } else {
            if (activeText == null) activeText = getTextSticker();
            activeText.setFillColor(colorStr);
        }
        invalidate();
    }

    /**
     * Same target choice as setColor; the outline copy's stroke color is not touched here, since
     * setOutlineColor owns it.
     */
    public void setStrokeColor(String colorStr) {
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextElement) {
                handlingSticker.setStrokeColor(colorStr);
            } else {
                if (activeText == null) activeText = getTextSticker();
                activeText.setStrokeColor(colorStr);
            }
        } else {
            if (activeText == null) activeText = getTextSticker();
            if (activeText != null)
                activeText.setStrokeColor(colorStr);
        }
        invalidate();
    }

    /**
     * Sets the text's stroke width, then grows the outline copy's stroke to twice the outline
     * width plus this width, so the outline stays outside the new stroke.
     */
    public void setStrokeWidth(float width) {
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextElement) {
                handlingSticker.setStrokeWidth(width);
            } else {
                if (activeText == null) activeText = getTextSticker();
                if (activeText != null)
                    activeText.strokeWidth = width;
            }
        } else {
            if (activeText == null) activeText = getTextSticker();
            if (activeText != null)
                activeText.strokeWidth = width;
        }
        if (outlineText != null) {
            if (template != null)
                outlineText.strokeWidth = template.getOutlineWidth() * 2.0F + width;
        }
        invalidate();
    }

    /**
     * The target is chosen as in setColor, and the same value is also set on the outline copy so
     * both stay the same size.
     */
    public void setTextSize(float size) {
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextElement) {
                ((TextElement) handlingSticker).setTextSize(size);
            } else {
                if (activeText == null) activeText = getTextSticker();
                activeText.setTextSize(size);
            }
        } else {

            if (activeText == null) activeText = getTextSticker();
            activeText.setTextSize(size);

        }
        if (outlineText != null)
            outlineText.setTextSize(size);
        invalidate();
    }

    public void setLetterSpacing(float letterSpacing) {
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextElement) {
                ((TextElement) handlingSticker).setLetterSpacing(letterSpacing);
            } else {
                if (activeText == null) activeText = getTextSticker();
                activeText.setLetterSpacing(letterSpacing);
            }
        } else {

            if (activeText == null) activeText = getTextSticker();
            activeText.setLetterSpacing(letterSpacing);

        }
        if (outlineText != null)
            outlineText.setLetterSpacing(letterSpacing);
        invalidate();
    }

    public void setText3DRotate(float value) {
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextElement) {
                ((TextElement) handlingSticker).tiltX = value;
            } else {
                if (activeText == null) activeText = getTextSticker();
                activeText.tiltX = value;
            }
        } else {
            if (activeText == null) activeText = getTextSticker();
            activeText.tiltX = value;
        }
        if (outlineText != null)
            outlineText.tiltX = value;
        invalidate();
    }

    public void setTextScaleX(float value) {
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextElement) {
                ((TextElement) handlingSticker).scaleX = value;
            } else {
                if (activeText == null) activeText = getTextSticker();
                activeText.scaleX = value;
            }
        } else {
            if (activeText == null) activeText = getTextSticker();
            activeText.scaleX = value;
        }
        if (outlineText != null)
            outlineText.scaleX = value;
        invalidate();
    }

    public void setTextScaleY(float value) {
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextElement) {
                ((TextElement) handlingSticker).scaleY = value;
            } else {
                if (activeText == null) activeText = getTextSticker();
                activeText.scaleY = value;
            }
        } else {
            if (activeText == null) activeText = getTextSticker();
            activeText.scaleY = value;
        }
        if (outlineText != null)
            outlineText.scaleY = value;
        invalidate();
    }

    public void setTextCurve(float value) {
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextElement) {
                ((TextElement) handlingSticker).setArc(value);
            } else {
                if (activeText == null) activeText = getTextSticker();
                activeText.setArc(value);
            }
        } else {
            if (activeText == null) activeText = getTextSticker();
            activeText.setArc(value);
        }
        if (outlineText != null)
            outlineText.setArc(value);
        invalidate();
    }

    /**
     * Renders the view at the export size.
     */
    public Bitmap getCurrentBitmap() {
        // canvasWidth and canvasHeight must be positive before this is called. The view is drawn
        // unscaled into that size.
        Bitmap bitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    /**
     * Renders a thumbnail of the view fitted inside a square of half the screen width. The draw is
     * scaled by thumb width / view width, e.g. a 1080 px wide view with a 540 px thumb uses 0.5.
     * It returns null when the size is invalid, the view is not ready, or memory runs out.
     */
    public Bitmap getCurrentThumb() {
        Bitmap bitmap = null;
        double maxSize = screenWidth / 2f;
        try {
            double[] targetSizes = UiUtils.fitAspectSize(getWidth(), getHeight(), maxSize, maxSize);
            int thumbWidth = (int) targetSizes[0];
            int thumbHeight = (int) targetSizes[1];
            float factor = thumbWidth / (float) getWidth();
            bitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(factor, factor);
            draw(canvas);
        } catch (IllegalArgumentException | IllegalStateException | OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Writes the current state back into the template and returns the same object. The outline
     * copy at index 0 is taken out so only visible stickers are read, then put back at index 0,
     * which keeps the list's layout rule. The list must not be empty. With several texts, the last
     * one's values win.
     */
    public TemplateData getLogoTemplate() {
        if (fixedScale) {
            template.setTemplateScale(scale);
        }
        template.setPreviewWidth(canvasWidth);
        template.setOutlineWidth(getOutlineSize());

        Sticker outlineCopy = stickers.get(0);
        stickers.remove(0);
        for (Sticker element : stickers) {
            if (element instanceof TextElement) {
                template.setLogoName(((TextElement) element).text);
                // The text center is stored in view pixels, taken from the element's bounds.
                template.setTextCenterX(((TextElement) element).bounds.centerX());
                template.setTextCenterY(((TextElement) element).bounds.centerY());
                template.setTitleAngle((((TextElement) element).rotation));
                template.setLetterSpacing(((TextElement) element).letterSpacing);
                template.setFontSize(((TextElement) element).textSize);
                template.setFontName(((TextElement) element).fontFile);
                template.setTitleColor((((TextElement) element).fillColor));
                template.setStrokeColor((((TextElement) element).strokeColor));
                // Stroke width is divided by scale to undo the multiplication in addText, e.g. 6
                // px at scale 1.5 is saved as 4.
                template.setStrokeWidth(((TextElement) element).strokeWidth / scale);
                template.setTextScaleX((((TextElement) element).scaleX));
                template.setTextScaleY((((TextElement) element).scaleY));
                template.setText3dX((((TextElement) element).tiltX));
                template.setTextCurve((((TextElement) element).arc));

            } else if (element instanceof LogoSticker) {
                // The image matrix is saved as its nine values joined by commas, the format
                // addLogo parses back.
                float[] values = new float[9];
                ((LogoSticker) element).matrix.getValues(values);
                String position=null;
                for (int i = 0; i < 9; i++) {
                    if (position == null) {
                        position=""+values[i];
                    } else {
                        position = position+","+ values[i];
                    }
                }
                template.setImagePosition(position);
            }
        }

        stickers.add(0, outlineCopy);
        return template;

    }

    /**
     * Distance between the first two pointers, or 0 when fewer than two are down.
     */
    public static float pointerSpan(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) return 0;
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Double-precision distance between pointers 0 and 1, with no pointer-count check; it needs
     * two pointers in the event.
     */
    public static double rawSpan(MotionEvent event) {
        double dx = (double) event.getX(0) - event.getX(1);
        double dy = (double) event.getY(0) - event.getY(1);
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle in degrees of the line from the second pointer to the first, from atan2, so it lies
     * between −180 and 180; 0 when fewer than two pointers are down.
     */
    public static float pointerAngle(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) return 0;
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    /**
     * Returns the live list itself, so any change made through it also changes what this view
     * draws and edits.
     */
    public ArrayList<Sticker> getStickerList() {
        return stickers;
    }

    /**
     * Returns the last TextElement after index 0, or null when there is none.
     */
    public TextElement getTextSticker() {
        TextElement textSticker = null;
        for (int i = 1; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof TextElement) {
                textSticker = (TextElement) stickers.get(i);
            }
        }
        return textSticker;
    }

    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    /**
     * Receives every event from onTouchEvent; it selects on touch-down and tap, drags the selected
     * text, and reports double taps.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        public float lastX = 0f;
        public float lastY = 0f;

        @Override
        public boolean onDown(MotionEvent event) {
            // Selects on every touch-down before onTouchEvent's own switches run, so they act on
            // the sticker under the finger.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final float x = event.getX();
                final float y = event.getY();
                selectAt(x, y);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event, MotionEvent secondEvent, float distanceX, float distanceY) {
            // Drag works only in text mode 1, set on ACTION_DOWN; distanceX and distanceY are the
            // previous position minus the current one, so they are subtracted from the center.
            if (touchMode == 1) {
                // Drag text
                if (handlingSticker != null && handlingSticker instanceof TextElement) {
                    // lastX and lastY are where the text center would land after this step,
                    // truncated to whole pixels; they decide whether to snap.
                    lastX = (int) (handlingSticker.getCenterX() - distanceX);
                    lastY = (int) (handlingSticker.getCenterY() - distanceY);
                    // Drag Vertical
                    if (lastX > centerX - 10 && lastX < centerX + 10) {
                        ((TextElement) handlingSticker).translate((int) (centerX - handlingSticker.getCenterX()), 0);
                        if (outlineText != null)
                            outlineText.translate((int) (centerX - outlineText.bounds.centerX()), 0);
                        snapVertical = true;
                    } else {
                        snapVertical = false;
                        ((TextElement) handlingSticker).translate((int) -distanceX, 0);
                        if (outlineText != null) outlineText.translate((int) -distanceX, 0);
                    }
                    // Drag Horizontal
                    if (lastY > centerY - 10 && lastY < centerY + 10) {
                        ((TextElement) handlingSticker).translate(0, (int) (centerY - handlingSticker.getCenterY()));
                        if (outlineText != null)
                            outlineText.translate(0, (int) (centerY - outlineText.bounds.centerY()));
                        snapHorizontal = true;
                    } else {
                        snapHorizontal = false;
                        ((TextElement) handlingSticker).translate(0, (int) -distanceY);
                        if (outlineText != null) outlineText.translate(0, (int) -distanceY);
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            final float x = event.getX();
            final float y = event.getY();
            return selectAt(x, y);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (handlingSticker != null) {
                if (handlingSticker instanceof TextElement) {
                    if (stickerListener != null)
                        stickerListener.onStickerEdit((TextElement) handlingSticker);
                }
            }
            return true;

        }
    }

    /**
     * Holds the text rotation at the moment a two-finger rotation started; each MOVE subtracts the
     * gesture angle from it.
     */
    public final class AngleTracker {
        public float baseRotation = 0f;
    }

}
