/*
 * Hosts an editable logo built from a template: a list of stickers, a bitmap sticker whose
 * placement is a matrix, and a full-view outline bitmap drawn beneath them. loadLogo loads the
 * template image asynchronously, then builds the stickers in a fixed order. Index 0 of stickerList
 * holds an extra text copy that mirrors edits and carries the outline stroke. finishEditing hides
 * the text stickers, then renders the outline bitmap 300 ms later, and touch input is ignored
 * while that render is pending. Touches go first to a GestureDetector, which handles selection,
 * double tap and text drags, then to onTouchEvent, which handles pinch, rotation and bitmap drags
 * with snapping to the view's center lines. getLogoTemplate writes the current sticker state back
 * into the template, skipping index 0.
 */
package com.evrolix.mystickers;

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

import androidx.core.content.ContextCompat;

import app.logo.maker.data.font.FontProvider;
import app.logo.maker.data.model.LogoTemplate;
import app.sticker.core.BitmapSticker;
import app.sticker.core.BitmapStroker;
import app.sticker.core.Sticker;
import app.sticker.core.TextSticker;
import app.sticker.core.gesture.StickerTouchHandler;
import app.sticker.core.listener.StickerListener;

import java.util.ArrayList;

public class ADrawView extends FrameLayout {
    /**
     * Values shared by touchMode (text stickers) and actionMode (bitmap sticker): DRAG while one
     * finger is down, SCALE once a second finger lands.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 2;
    /**
     * Template the stickers are built from; getLogoTemplate writes the edited state back into this
     * same object.
     */
    public LogoTemplate logoTemplate;
    /**
     * Multiplier from template units to view pixels. Positions, sizes, widths and letter spacing
     * are multiplied by it when built, and the saved text scale is divided by it.
     */
    public float templateScale;
    /**
     * Text pinch state: the ratio of the new span to the previous one, the text size that ratio
     * would give, and the latest measured span.
     */
    public double scaleRatio;
    public double newTextSize;
    public double lastDistance;
    /**
     * Full-view bitmap holding the rendered outline. dispatchDraw paints it under the stickers,
     * and it is null when the template has no outline size.
     */
    public Bitmap strokeBitmap;
    /**
     * Topmost sticker under the last tap point, found by selectStickerAt.
     */
    public Sticker pressedSticker;
    /**
     * Size of the bitmap that getCurrentBitmap renders. It is never assigned in this class, so it
     * stays zero until set from outside.
     */
    public int canvasWidth;
    public int canvasHeight;
    public float touchDownX;
    public float touchDownY;
    /**
     * MODE_DRAG from a one-finger down until ACTION_UP. onScroll moves text only in this mode.
     */
    public int touchMode = 0;
    public final PointF pinchCenter = new PointF();
    /**
     * Base span of the text pinch; each accepted size step replaces it with the span just
     * measured.
     */
    public double previousSpan = 1.0;
    public StickerListener stickerListener = null;
    /**
     * Selected sticker that gestures move and that the setters edit when it is a TextSticker.
     */
    public Sticker handlingSticker = null;
    /**
     * Outline copy at index 0. Size, spacing, curve, scale, rotation and position changes are
     * mirrored onto it so the outline keeps matching the text.
     */
    public TextSticker handlingTextSticker = null;
    /**
     * Fallback target for the text setters when a bitmap sticker or nothing is selected; it is
     * filled lazily from getTextSticker.
     */
    public TextSticker lastTextSticker = null;
    /**
     * Draw and hit-test order. Index 0 is the outline copy, which selectStickerAt, getTextSticker
     * and getLogoTemplate all skip.
     */
    public ArrayList<Sticker> stickerList = new ArrayList<>();
    /**
     * savedMatrix holds the bitmap matrix from gesture start, and workMatrix rebuilds it on each
     * move so changes do not accumulate. The two arrays are scratch space passed to mapCenter.
     */
    public final Matrix savedMatrix = new Matrix();
    public final Matrix workMatrix = new Matrix();
    public final float[] mappedPoint = new float[2];
    public final float[] sourcePoint = new float[2];
    /**
     * Pivot, start distance and start angle for the bitmap pinch, captured when a finger goes
     * down.
     */
    public PointF stickerCenter = new PointF();
    public float startSpan = 0;
    public float startRotation = 0;
    /**
     * Bitmap gesture mode: DRAG translates, SCALE scales and rotates about stickerCenter.
     */
    public int actionMode = MODE_NONE;
    /**
     * Center guide lines drawn by dispatchDraw while a drag has snapped to the center.
     */
    public boolean verticalGuideShown = false;
    public boolean horizontalGuideShown = false;
    /**
     * Paint used only for the outline bitmap; setOutlineColor gives it an SRC_IN color filter so
     * the outline takes a single color.
     */
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * True while the bitmap sticker has moved since the outline was last rendered; dispatchDraw
     * skips the stale outline while it is set.
     */
    public boolean strokeBitmapDirty = false;
    /**
     * Set by loadLogo from the template id; it is not read elsewhere in this class.
     */
    public boolean hasOutline = false;
    public final PointF tempPoint = new PointF();
    /**
     * True while a delayed outline render is pending; onTouchEvent returns false meanwhile.
     */
    public boolean finishing = false;
    /**
     * Chooses templateScale over the template's default scale for the outline width, and makes
     * getLogoTemplate store templateScale.
     */
    public boolean useTemplateScale = false;
    public int screenWidth;
    public GestureDetector gestureDetector;
    public StickerTouchHandler touchHandler;
    public Paint guidePaint;
    /**
     * View center used for snapping and guide lines, recomputed on measure and layout.
     */
    public float frameX;
    public float frameY;

    public ADrawView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        // Draws this view through the software renderer instead of a hardware layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.stickerList = new ArrayList<>();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.gestureDetector = new GestureDetector(getContext(), new GestureListener());

        this.gestureDetector.setIsLongpressEnabled(false);
        // The AngleTracker passed here is the listener that onTouchEvent later casts back to read
        // and store startAngle.
        touchHandler = new StickerTouchHandler(new AngleTracker());

        this.guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.guidePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        guidePaint.setStrokeWidth(g.v.f.A(2));
        this.guidePaint.setColor(ContextCompat.getColor(context, com.tordevik.esportlogo.R.color.primary));
        // getWidth and getHeight are 0 before the first layout, so these start at 0 until
        // onMeasure or onLayout updates them.
        this.frameX = getWidth() / 2.0f;
        this.frameY = getHeight() / 2.0f;
    }

    /**
     * Builds a TextSticker from the template's text fields, scaling position, size, stroke and
     * spacing by templateScale, and appends it to the list. Position 0 makes it the outline copy
     * (handlingTextSticker); any other position makes it lastTextSticker.
     */
    public static void addSticker(ADrawView view, FontProvider fontProvider, int position) {
        try {
            TextSticker textSticker = new TextSticker(view.getContext(), view.logoTemplate.getText(), fontProvider);
            textSticker.setPosition(view.logoTemplate.getX() * view.templateScale, view.logoTemplate.getY() * view.templateScale);
            textSticker.setTextSize(view.logoTemplate.getTextSize() * view.templateScale);
            textSticker.setColor(view.logoTemplate.getColor());
            // The template stroke is copied only when it is positive, so a zero width keeps the
            // sticker's own stroke settings.
            if (view.logoTemplate.getStrokeWidth() > 0.0f) {
                textSticker.strokeWidth = view.logoTemplate.getStrokeWidth() * view.templateScale;
                textSticker.setStrokeColor(view.logoTemplate.getStrokeColor());
            }
            textSticker.setLetterSpacing(view.logoTemplate.getLetterSpacing() * view.templateScale);
            textSticker.rotation = (int) view.logoTemplate.getRotation();
            textSticker.setFont(view.logoTemplate.getFontId(), view.logoTemplate.getFontStyle(), fontProvider.getTypeface(view.getContext(), view.logoTemplate.getFontStyle() + view.logoTemplate.getFontId()));
            // Non-positive template values leave the sticker's default scale and 3D rotation in
            // place.
            if (view.logoTemplate.getScaleX() > 0.0f) {
                textSticker.scaleX = view.logoTemplate.getScaleX();
            }
            if (view.logoTemplate.getScaleY() > 0.0f) {
                textSticker.scaleY = view.logoTemplate.getScaleY();
            }
            if (view.logoTemplate.getRotate3D() > 0.0f) {
                textSticker.rotate3D = view.logoTemplate.getRotate3D();
            }
            textSticker.setOpacity(view.logoTemplate.getOpacity());
            view.stickerList.add(textSticker);
            view.invalidate();
            if (position == 0) {
                view.handlingTextSticker = textSticker;
            } else {
                view.lastTextSticker = textSticker;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places a bitmap sticker from the template's saved matrix, or centers and fits it when no
     * matrix was saved, then appends it to the list and clears the current selection.
     */
    public void addBitmapSticker(final BitmapSticker bitmapSticker, final float scale, final int index) {
        bitmapSticker.tintColor = logoTemplate.getTintColor();
        Paint paint = bitmapSticker.bitmapPaint;
        paint.setAlpha(bitmapSticker.alpha);
        // templateScale is applied twice here: outline size 2 at scale 1.5 gives 2 × 1.5 × 1.5 =
        // 4.5.
        bitmapSticker.outlineSize = (logoTemplate.getOutlineSize() * this.templateScale) * this.templateScale;
        Matrix matrix = new Matrix();
        // The saved string is the comma-joined matrix values that getLogoTemplate writes. Each
        // part must parse as a float, or parseFloat throws.
        if (logoTemplate.getMatrixValues() != null) {
            String[] split = logoTemplate.getMatrixValues().split(",");
            float[] values = new float[split.length];
            for (int i = 0; i < split.length; i++) {
                values[i] = Float.parseFloat(split[i]);
            }
            matrix.setValues(values);
            // `scale` rescales the saved placement to this view, for example the scale passed to
            // `loadLogo`.
            matrix.postScale(scale, scale);
        } else {
            // After setScale(1,1) the matrix is a pure identity, so the placement comes only from
            // the steps below. Example: view 1000×800 and bitmap 400×400 translate by (300,200),
            // then fitScale = min(2.5, 2)/2 = 1.0 about (500,400), leaving the bitmap centered at
            // half the fitting size.
            matrix.set(bitmapSticker.matrix);
            matrix.setScale(1.0f, 1.0f);
            float width = getWidth();
            float height = getHeight();
            matrix.postTranslate((width - bitmapSticker.getBitmapWidth()) / 2.0f, (height - bitmapSticker.getBitmapHeight()) / 2.0f);
            float fitScale = Math.min(width / bitmapSticker.getBitmapWidth(), height / bitmapSticker.getBitmapHeight()) / 2.0f;
            matrix.postScale(fitScale, fitScale, width / 2.0f, height / 2.0f);
        }
        bitmapSticker.matrix.set(matrix);
        stickerList.add(bitmapSticker);
        // Adding a bitmap drops any current selection, including both text references.
        if (handlingSticker != null) {
            handlingSticker = null;
            handlingTextSticker = null;
            lastTextSticker = null;
        }
        invalidate();
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, in the range -180 to 180, or 0
     * with fewer than two pointers. The pinch rotation uses the difference between two such
     * values.
     */
    public float angleOf(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() < 2) {
            return 0.0f;
        }
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    /**
     * Renders the whole view into a smaller bitmap sized from the view size and half the screen
     * width. Returns null if allocation or drawing fails.
     */
    public Bitmap getCurrentThumb() {
        Bitmap bitmap = null;
        try {
            double[] size = g.v.f.B((double) this.getWidth(), (double) this.getHeight(), screenWidth / 2.0f, screenWidth / 2.0f);
            int thumbWidth = (int) size[0];
            int thumbHeight = (int) size[1];
            // The canvas is scaled by thumbWidth / viewWidth, so draw paints the full view into
            // the thumbnail. A 540 px thumbnail of a 1080 px view uses 0.5.
            float thumbScale = (float) thumbWidth / this.getWidth();
            bitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(thumbScale, thumbScale);
            draw(canvas);
        } catch (IllegalArgumentException | IllegalStateException | OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Copies sticker state into the template and returns it. It needs at least one sticker,
     * because index 0 is removed unconditionally.
     */
    public LogoTemplate getLogoTemplate() {
        // Only with useTemplateScale is the current scale stored, so a later load can restore the
        // same scale.
        if (this.useTemplateScale) {
            this.logoTemplate.setTemplateScale(this.templateScale);
        }
        this.logoTemplate.setCanvasWidth(this.canvasWidth);
        this.logoTemplate.setOutlineSize(this.logoTemplate.getOutlineSize());
        // The first sticker is the outline copy and is not saved
        Sticker sticker = this.stickerList.get(0);
        // The outline copy is taken out for the loop so its values never overwrite the template,
        // and it is put back at index 0 afterwards.
        this.stickerList.remove(0);
        // Every text sticker writes the same template fields, so with several text stickers the
        // last one in list order is what gets saved.
        for (Sticker item : this.stickerList) {
            if (item instanceof TextSticker) {
                this.logoTemplate.setText(((TextSticker) item).text);
                this.logoTemplate.setX(item.getX());
                this.logoTemplate.setY(item.getY());
                this.logoTemplate.setRotation(item.getRotation());
                this.logoTemplate.setColor(((TextSticker) item).color);
                this.logoTemplate.setFontSize(((TextSticker) item).textSize);
                this.logoTemplate.setSkew(((TextSticker) item).skew);
                this.logoTemplate.setWidth(item.getWidth());
                this.logoTemplate.setHeight(item.getHeight());
                // Dividing by templateScale stores the scale in template units; a sticker scale of
                // 3 at templateScale 1.5 saves 2.
                this.logoTemplate.setScale(item.getScale() / this.templateScale);
                this.logoTemplate.setScaleX(((TextSticker) item).scaleX);
                this.logoTemplate.setScaleY(((TextSticker) item).scaleY);
                this.logoTemplate.setRotate3D(((TextSticker) item).rotate3D);
                this.logoTemplate.setCurve(((TextSticker) item).curve);
            } else if (item instanceof BitmapSticker) {
                // The nine matrix values are joined with commas and no trailing separator, the
                // format that addBitmapSticker splits and parses.
                StringBuilder sb = new StringBuilder();
                String separator = "";
                float[] values = new float[9];
                ((BitmapSticker) item).matrix.getValues(values);
                for (float value : values) {
                    sb.append(separator);
                    sb.append(value);
                    separator = ",";
                }
                this.logoTemplate.setMatrixValues(sb.toString());
            }
        }
        // Restores the outline copy at index 0 so drawing order and selection rules still hold
        // after saving.
        this.stickerList.add(0, sticker);
        return this.logoTemplate;
    }

    /**
     * Starts an asynchronous load of the template image; the stickers are built only in the load
     * callback. scale becomes templateScale and is also applied to any saved bitmap matrix.
     */
    public void loadLogo(final LogoTemplate logoTemplate, final FontProvider fontProvider, final float scale, boolean useTemplateScale) {
        this.logoTemplate = logoTemplate;
        this.useTemplateScale = useTemplateScale;
        this.templateScale = scale;
        // A template has an outline unless its id is null or "-1".
        this.hasOutline = (logoTemplate.getTemplateId() == null || logoTemplate.getTemplateId().equals("-1")) ? false : true;
        String uri = "assets://logo/" + logoTemplate.getImageName();
        // The image loader must already be configured; otherwise this method throws
        // IllegalStateException before any loading starts.
        h.g.a.b.d instance = h.g.a.b.d.d();
        if (instance.a == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        DisplayMetrics displayMetrics = instance.a.a.getDisplayMetrics();
        h.g.a.b.m.e imageSize = new h.g.a.b.m.e(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // The image is requested at the display size with a crop scale type, and the callback
        // below receives the decoded bitmap.
        instance.c(uri, new h.g.a.b.q.c(uri, imageSize, h.g.a.b.m.h.CROP), instance.a.m, new h.g.a.b.r.c() {
            // Load callback: builds the stickers, allocates the outline bitmap, starts the outline
            // render and sets up the outline copy. The bitmap sticker is skipped if decoding gave
            // null.
            @Override
            public void a(String imageUri, View view, Bitmap bitmap) {
                int i = 1;
                // Double logos add the outline copy and a second text, then the image. Otherwise
                // the order is outline copy, image, then the text that becomes lastTextSticker.
                if (logoTemplate.isDoubleLogo()) {
                    ADrawView.addSticker(ADrawView.this, fontProvider, 0);
                    ADrawView.addSticker(ADrawView.this, fontProvider, 1);
                    if (bitmap != null) {
                        addBitmapSticker(new BitmapSticker(logoTemplate.getImageName(), bitmap), scale, 2);
                    }
                } else {
                    ADrawView.addSticker(ADrawView.this, fontProvider, 0);
                    if (bitmap != null) {
                        addBitmapSticker(new BitmapSticker(logoTemplate.getImageName(), bitmap), scale, 1);
                    }
                    ADrawView.addSticker(ADrawView.this, fontProvider, 2);
                }
                // Allocated at the current view size. This needs a laid-out view, since
                // createBitmap rejects a zero width or height.
                strokeBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                finishEditing();
                // Scans from index 1, so `textScale` ends as the scale of the last real text
                // sticker, or 0 if there is none.
                float textScale = 0;
                while (true) {
                    if (i >= stickerList.size()) {
                        break;
                    }
                    if (stickerList.get(i) instanceof TextSticker) {
                        textScale = stickerList.get(i).getScale();
                    }
                    i++;
                }

                // The outline copy gets the tint color and a stroke of twice the outline size plus
                // the text scale. Outline 3 with text scale 1 gives 7. The cast relies on index 0
                // being the TextSticker added with position 0.
                if (stickerList.size() > 0) {
                    handlingTextSticker = (TextSticker) stickerList.get(0);
                    handlingTextSticker.setStrokeColor(logoTemplate.getTintColor());
                    handlingTextSticker.strokeWidth = ((logoTemplate.getOutlineSize() * 2.0f) + textScale);
                }
            }
        }, null);
        invalidate();
    }

    /**
     * Drives pinch rotation and text sizing for a selected text sticker, and drag, scale and
     * rotation for a selected bitmap sticker. It returns true so the rest of the gesture keeps
     * arriving.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false here drops the gesture while the outline render is pending, so nothing
        // moves under the bitmap being drawn.
        if (finishing) {
            return false;
        }
        // The detector runs first, so its onDown selection is already in handlingSticker when the
        // switches below read it.
        this.gestureDetector.onTouchEvent(motionEvent);
        StickerTouchHandler handler = this.touchHandler;
        // Tracks the ids and start and current positions of the first two pointers in the shared
        // handler, for text rotation.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.firstPointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                break;
            case MotionEvent.ACTION_UP:
                handler.firstPointerId = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionEvent.getPointerCount() >= 2 && handler.firstPointerId != -1 && handler.secondPointerId != -1) {
                    if (motionEvent.findPointerIndex(handler.firstPointerId) != -1) {
                        handler.firstX = motionEvent.getX(motionEvent.findPointerIndex(handler.firstPointerId));
                        handler.firstY = motionEvent.getY(motionEvent.findPointerIndex(handler.firstPointerId));
                    }
                    if (motionEvent.findPointerIndex(handler.secondPointerId) != -1) {
                        handler.secondX = motionEvent.getX(motionEvent.findPointerIndex(handler.secondPointerId));
                        handler.secondY = motionEvent.getY(motionEvent.findPointerIndex(handler.secondPointerId));
                    }
                    // The angle between the start and current two-finger lines, as computed by the
                    // handler, is stored there and used as the rotation offset.
                    float angle = handler.angle = handler.angleBetweenLines(handler.secondStartX, handler.secondStartY, handler.firstStartX, handler.firstStartY, handler.secondX, handler.secondY, handler.firstX, handler.firstY);
                    if (handler.listener != null) {
                        AngleTracker angleTracker = (AngleTracker) handler.listener;
                        if (handlingSticker instanceof TextSticker) {
                            // The new rotation is the sticker rotation when the second finger
                            // landed minus the integer part of the angle, wrapped once into
                            // 0..360. Start 30 with angle 40 gives -10, which becomes 350.
                            float rotation = angleTracker.startAngle - (int) angle;
                            if (rotation > 359.0f) {
                                rotation -= 360.0f;
                            }
                            if (rotation < 0.0f) {
                                rotation += 360.0f;
                            }
                            // Snap to 0 and multiples of 45 degrees when close
                            if (rotation < 2.0f) {
                                rotation = 0.0f;
                            }
                            if (rotation > 358.0f) {
                                rotation = 0.0f;
                            }
                            if (rotation > 42.0f && rotation < 48.0f) {
                                rotation = 45.0f;
                            }
                            if (rotation > 88.0f && rotation < 92.0f) {
                                rotation = 90.0f;
                            }
                            if (rotation > 133.0f && rotation < 137.0f) {
                                rotation = 135.0f;
                            }
                            if (rotation > 178.0f && rotation < 182.0f) {
                                rotation = 180.0f;
                            }
                            if (rotation > 223.0f && rotation < 227.0f) {
                                rotation = 225.0f;
                            }
                            if (rotation > 268.0f && rotation < 272.0f) {
                                rotation = 270.0f;
                            }
                            // Snap windows are exclusive: 0 within 2 degrees, 45, 135, 225 and 315
                            // within 3 degrees, and 90, 180 and 270 within 2 degrees. The result
                            // is truncated to whole degrees, so 46.7 snaps to 45 and 50.7 becomes
                            // 50.
                            float snapped = (int) (rotation > 313.0f && rotation < 317.0f ? 315.0f : rotation);
                            handlingSticker.setRotation(snapped);
                            if (handlingTextSticker != null) {
                                handlingTextSticker.rotation = (int) snapped;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.firstPointerId = -1;
                handler.secondPointerId = -1;
                break;
            // When the second finger lands, both start positions are captured and the text
            // sticker's current rotation becomes startAngle, the base for later moves.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (motionEvent.getPointerCount() >= 2) {
                    int pointerId = handler.secondPointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                    if (handler.firstPointerId != -1 && pointerId != -1) {
                        if (motionEvent.findPointerIndex(handler.firstPointerId) != -1) {
                            handler.firstStartX = motionEvent.getX(motionEvent.findPointerIndex(handler.firstPointerId));
                            handler.firstStartY = motionEvent.getY(motionEvent.findPointerIndex(handler.firstPointerId));
                        }
                        if (motionEvent.findPointerIndex(handler.secondPointerId) != -1) {
                            handler.secondStartX = motionEvent.getX(motionEvent.findPointerIndex(handler.secondPointerId));
                            handler.secondStartY = motionEvent.getY(motionEvent.findPointerIndex(handler.secondPointerId));
                        }
                        if (handler.listener != null) {
                            handler.angleBetweenLines(handler.secondStartX, handler.secondStartY, handler.firstStartX, handler.firstStartY, handler.secondStartX, handler.secondStartY, handler.firstStartX, handler.firstStartY);
                            AngleTracker angleTracker = (AngleTracker) handler.listener;
                            if (handlingSticker instanceof TextSticker) {
                                angleTracker.startAngle = handlingSticker.getRotation();
                            }
                        }
                    }
                }
                break;
            // Lifting a non-primary finger ends rotation tracking; the next ACTION_POINTER_DOWN
            // starts it again.
            case MotionEvent.ACTION_POINTER_UP:
                handler.secondPointerId = -1;
                break;
        }
        if (handlingSticker != null) {
            if (handlingSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) handlingSticker;
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // A one-finger down resets the span and enables onScroll dragging of the
                        // text.
                        previousSpan = 0.0;
                        touchMode = MODE_DRAG;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Pinching starts only if the two fingers are more than 1 px apart, which
                        // avoids dividing by a near-zero span.
                        previousSpan = pointerSpan(motionEvent);
                        if (previousSpan > 1.0) {
                            pinchCenter.set((float) ((double) motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (float) ((double) motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                            touchMode = MODE_SCALE;

                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The size scales by the change in finger span since the last accepted
                        // step. Span 200 to 220 with size 40 gives 44. Sizes outside 10..1024 are
                        // rejected and the base span is kept, so the next move is measured from
                        // the old span.
                        if (touchMode == MODE_SCALE && motionEvent.getPointerCount() == 2) {
                            double newDistance = pointerSpan(motionEvent);
                            lastDistance = newDistance;
                            if (newDistance != previousSpan && newDistance > 1.0) {
                                scaleRatio = newDistance / previousSpan;
                                newTextSize = textSticker.textSize * scaleRatio;
                                if (newTextSize > 10.0 && newTextSize < 1024.0) {
                                    textSticker.setTextSize((float) newTextSize);
                                    if (handlingTextSticker != null) {
                                        handlingTextSticker.setTextSize((float) newTextSize);
                                    }

                                    previousSpan = lastDistance;
                                }
                            }
                        }
                        invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        verticalGuideShown = false;
                        horizontalGuideShown = false;
                        touchMode = MODE_NONE;
                        invalidate();
                        break;
                    // touchMode is left as set here, so after a pinch the remaining finger does
                    // not drag the text until a new ACTION_DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        verticalGuideShown = false;
                        horizontalGuideShown = false;
                        invalidate();
                        break;
                }
            } else if (handlingSticker instanceof BitmapSticker) {
                BitmapSticker bitmapSticker = (BitmapSticker) handlingSticker;
                switch (motionEvent.getActionMasked()) {
                    // Captures the matrix and touch point at gesture start; drags are applied as
                    // the total offset from this point.
                    case MotionEvent.ACTION_DOWN:
                        strokeBitmapDirty = false;
                        actionMode = MODE_DRAG;
                        touchDownX = motionEvent.getX();
                        touchDownY = motionEvent.getY();
                        stickerCenter = getStickerCenter();
                        startSpan = distance(stickerCenter.x, stickerCenter.y, touchDownX, touchDownY);
                        startRotation = (float) Math.toDegrees(Math.atan2(stickerCenter.y - touchDownY, stickerCenter.x - touchDownX));
                        savedMatrix.set(bitmapSticker.matrix);
                        invalidate();
                        break;
                    // A second finger switches to scale and rotation, with the span, angle, pivot
                    // and matrix measured at this moment as the base.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        startSpan = spacing(motionEvent);
                        startRotation = angleOf(motionEvent);
                        stickerCenter = getStickerCenter();
                        savedMatrix.set(bitmapSticker.matrix);
                        actionMode = MODE_SCALE;
                        invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // During a bitmap move the outline bitmap and the outline copy are hidden,
                        // because both show the old placement. finishEditing rebuilds them on
                        // release.
                        strokeBitmapDirty = true;
                        if (handlingTextSticker != null) {
                            handlingTextSticker.setAlpha(0);
                        }
                        float snapDy = 0.0f;
                        float snapDx = 0.0f;
                        if (actionMode == MODE_DRAG) {
                            // The matrix is rebuilt from savedMatrix plus the offset from the
                            // touch-down point, and tempPoint is then read as the sticker's mapped
                            // center.
                            tempPoint.set(this.frameX, this.frameY);
                            workMatrix.set(savedMatrix);
                            workMatrix.postTranslate(motionEvent.getX() - touchDownX, motionEvent.getY() - touchDownY);
                            bitmapSticker.matrix.set(workMatrix);
                            bitmapSticker.mapCenter(this.tempPoint, this.mappedPoint, this.sourcePoint);
                            // Snap the sticker center to the view center lines
                            if (this.tempPoint.x <= this.frameX - 10.0f || this.tempPoint.x >= this.frameX + 10.0f) {
                                this.verticalGuideShown = false;
                            } else {
                                // A center within 10 px of the view center, exclusive, is pulled
                                // onto it. frameX 500 and center 506 give snapDx = -6 and show the
                                // vertical guide.
                                snapDx = this.frameX - this.tempPoint.x;
                                this.verticalGuideShown = true;
                            }
                            if (this.tempPoint.y <= this.frameY - 10.0f || this.tempPoint.y >= this.frameY + 10.0f) {
                                this.horizontalGuideShown = false;
                            } else {
                                this.horizontalGuideShown = true;
                                snapDy = this.frameY - this.tempPoint.y;
                            }
                            bitmapSticker.matrix.postTranslate(snapDx, snapDy);
                        }
                        // Scale is the span ratio since the second finger landed, and rotation is
                        // the integer degree change; both pivot on the sticker center. Span 100
                        // growing to 150 scales by 1.5.
                        if (this.actionMode == MODE_SCALE) {
                            float spacing = spacing(motionEvent);
                            float angle = angleOf(motionEvent);
                            workMatrix.set(savedMatrix);
                            workMatrix.postScale(spacing / this.startSpan, spacing / this.startSpan, this.stickerCenter.x, this.stickerCenter.y);
                            workMatrix.postRotate((int) (angle - this.startRotation), this.stickerCenter.x, this.stickerCenter.y);
                            bitmapSticker.matrix.set(workMatrix);
                        }
                        invalidate();
                        break;
                    // Ending any pointer resets the mode and re-renders the outline only if the
                    // bitmap actually moved.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                        verticalGuideShown = false;
                        horizontalGuideShown = false;
                        actionMode = MODE_NONE;
                        if (strokeBitmapDirty) {
                            finishEditing();
                            strokeBitmapDirty = false;
                        }
                        invalidate();
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Stores the outline color and tints the outline bitmap through bitmapPaint's filter. The
     * outline copy takes the color as its stroke color. Exceptions from parsing or a missing
     * template are ignored, and the view is still invalidated.
     */
    public void setOutlineColor(String color) {
        try {
            this.logoTemplate.setOutlineColor(color);
            this.bitmapPaint.setColorFilter(new PorterDuffColorFilter(g.v.f.h(color), PorterDuff.Mode.SRC_IN));
            if (this.handlingTextSticker != null) {
                this.handlingTextSticker.strokeColor = color;
                this.handlingTextSticker.paint.setAlpha(this.handlingTextSticker.alpha);
            }
        } catch (Exception ignored) {
        }
        invalidate();
    }

    /**
     * The template stores 95% of the given size. The outline copy's stroke uses the full size
     * twice plus the last text scale. Example: size 4 stores 3.8 and gives a stroke of 8 + 1 = 9 at
     * scale 1.
     */
    public void setOutlineSize(final float size) {
        this.logoTemplate.setOutlineSize(0.95f * size);
        float textScale = 0.0f;
        for (int i = 1; i < this.stickerList.size(); i++) {
            if (this.stickerList.get(i) instanceof TextSticker) {
                textScale = this.stickerList.get(i).getScale();
            }
        }
        if (this.handlingTextSticker != null) {
            this.handlingTextSticker.strokeWidth = ((2.0f * size) + textScale);
        }
        invalidate();
    }

    /**
     * Shared rule of the text setters: a selected TextSticker is edited directly; otherwise
     * lastTextSticker, filled from getTextSticker when null, takes the change. With no text
     * sticker after index 0 that fallback is null.
     */
    public void setStrokeColor(String color) {
        if (this.handlingSticker != null) {
            if (this.handlingSticker instanceof TextSticker) {
                this.handlingSticker.setStrokeColor(color);
            } else {
                if (this.lastTextSticker == null) {
                    this.lastTextSticker = getTextSticker();
                }
                this.lastTextSticker.strokeColor = color;
                this.lastTextSticker.paint.setAlpha(this.lastTextSticker.alpha);
            }
        } else {
            if (this.lastTextSticker == null) {
                this.lastTextSticker = getTextSticker();
            }
            this.lastTextSticker.strokeColor = color;
            this.lastTextSticker.paint.setAlpha(this.lastTextSticker.alpha);
        }
        invalidate();
    }

    /**
     * Sets the stroke on the target text, then widens the outline copy to twice the outline size
     * plus the value. Outline 3 with stroke 2 gives 8.
     */
    public void setStrokeWidth(float value) {
        if (this.handlingSticker != null) {
            if (this.handlingSticker instanceof TextSticker) {
                this.handlingSticker.setStrokeWidth(value);
            } else {
                if (this.lastTextSticker == null) {
                    this.lastTextSticker = getTextSticker();
                }
                this.lastTextSticker.strokeWidth = value;
            }
        } else {
            if (this.lastTextSticker == null) {
                this.lastTextSticker = getTextSticker();
            }
            this.lastTextSticker.strokeWidth = value;
        }
        if (this.handlingTextSticker != null) {
            this.handlingTextSticker.strokeWidth = (logoTemplate.getOutlineSize() * 2.0f) + value;
        }
        invalidate();
    }

    /**
     * Sets the 3D rotation on the target text sticker and copies it to the outline copy so both
     * render the same tilt.
     */
    public void setText3DRotate(float value) {
        TextSticker textSticker;
        if (this.handlingSticker != null) {
            if (this.handlingSticker instanceof TextSticker) {
                textSticker = (TextSticker) handlingSticker;
            } else {
                if (lastTextSticker == null) {
                    lastTextSticker = getTextSticker();
                }
                textSticker = lastTextSticker;
            }
        } else {
            if (lastTextSticker == null) {
                lastTextSticker = getTextSticker();
            }
            textSticker = lastTextSticker;
        }
        textSticker.rotate3D = value;
        if (handlingTextSticker != null) {
            handlingTextSticker.rotate3D = value;
        }
        invalidate();
    }

    /**
     * Curve changes are recomputed at each sticker's current position, for the target text and
     * then for the outline copy.
     */
    public void setTextCurve(final float value) {
        TextSticker textSticker;
        if (this.handlingSticker != null) {
            if (this.handlingSticker instanceof TextSticker) {
                textSticker = (TextSticker) handlingSticker;
            } else {
                if (lastTextSticker == null) {
                    lastTextSticker = getTextSticker();
                }
                textSticker = lastTextSticker;
            }
        } else {
            if (lastTextSticker == null) {
                lastTextSticker = getTextSticker();
            }
            textSticker = lastTextSticker;
        }
        textSticker.curve = value;
        textSticker.updateCurve(textSticker.getX(), textSticker.getY());
        if (handlingTextSticker != null) {
            handlingTextSticker.curve = value;
            handlingTextSticker.updateCurve(handlingTextSticker.getX(), handlingTextSticker.getY());
        }
        invalidate();
    }

    /**
     * Horizontal text stretch, applied to the target text and to the outline copy.
     */
    public void setTextScaleX(float value) {
        TextSticker textSticker;
        if (this.handlingSticker != null) {
            if (this.handlingSticker instanceof TextSticker) {
                textSticker = (TextSticker) handlingSticker;
            } else {
                if (lastTextSticker == null) {
                    lastTextSticker = getTextSticker();
                }
                textSticker = lastTextSticker;
            }
        } else {
            if (lastTextSticker == null) {
                lastTextSticker = getTextSticker();
            }
            textSticker = lastTextSticker;
        }
        textSticker.scaleX = value;
        if (handlingTextSticker != null) {
            handlingTextSticker.scaleX = value;
        }
        invalidate();
    }

    /**
     * Vertical text stretch, applied to the target text and to the outline copy.
     */
    public void setTextScaleY(float value) {
        TextSticker textSticker;
        if (this.handlingSticker != null) {
            if (this.handlingSticker instanceof TextSticker) {
                textSticker = (TextSticker) handlingSticker;
            } else {
                if (lastTextSticker == null) {
                    lastTextSticker = getTextSticker();
                }
                textSticker = lastTextSticker;
            }
        } else {
            if (lastTextSticker == null) {
                lastTextSticker = getTextSticker();
            }
            textSticker = lastTextSticker;
        }
        textSticker.scaleY = value;
        if (handlingTextSticker != null) {
            handlingTextSticker.scaleY = value;
        }
        invalidate();
    }

    /**
     * Draws the view into a new full-size bitmap and strokes its contents with the tint color. The
     * result is what dispatchDraw later paints under the stickers.
     */
    private boolean getStrokeBitmap() {
        float scale;
        try {
            this.strokeBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(this.strokeBitmap);
            draw(canvas);
            BitmapStroker bitmapStroker = new BitmapStroker();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (this.useTemplateScale) {
                scale = this.templateScale;
            } else {
                scale = this.logoTemplate.getDefaultScale();
            }
            // Stroke width is 95% of the outline size times the scale. Outline 4 at scale 1.5
            // gives 5.7.
            bitmapStroker.stroke(this.strokeBitmap, paint, 0.95f * (this.logoTemplate.getOutlineSize() * scale), new RectF(0.0f, 0.0f, this.strokeBitmap.getWidth(), this.strokeBitmap.getHeight()), g.v.f.h(this.logoTemplate.getTintColor()), 0.0f, 10.0f, false, canvas);
            this.strokeBitmapDirty = false;

            invalidate();
            return true;
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return true;
        } finally {
            for (Sticker sticker : this.stickerList) {
                if (sticker instanceof TextSticker) {
                    sticker.setAlpha(255);
                }
            }
        }
    }

    /**
     * Euclidean distance between two points, computed in double and returned as float.
     */
    public float distance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Distance between the first two pointers, or 0 with fewer than two; used for the bitmap pinch
     * base and ratio.
     */
    public float spacing(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() < 2) {
            return 0.0f;
        }
        return distance(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1));
    }

    /**
     * Draws children, then the outline bitmap unless it is stale, then the stickers in list order,
     * so the outline copy at index 0 is under the rest, and the guides on top.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!this.strokeBitmapDirty && this.strokeBitmap != null) {
            canvas.drawBitmap(this.strokeBitmap, 0.0f, 0.0f, this.bitmapPaint);
        }
        for (Sticker sticker : this.stickerList) {
            sticker.draw(canvas);
        }
        if (this.horizontalGuideShown) {
            canvas.drawLine(0.0f, this.frameY, getWidth(), this.frameY, this.guidePaint);
        }
        if (this.verticalGuideShown) {
            canvas.drawLine(this.frameX, 0.0f, this.frameX, getHeight(), this.guidePaint);
        }
    }

    /**
     * Returns the shared stickerCenter field, filled with the selected sticker's mapped center or
     * (0,0) when nothing is selected. The cast requires the selection to be a BitmapSticker.
     */
    public PointF getStickerCenter() {
        if (this.handlingSticker == null) {
            this.stickerCenter.set(0.0f, 0.0f);
        } else {
            ((BitmapSticker) this.handlingSticker).mapCenter(this.stickerCenter, this.mappedPoint, this.sourcePoint);
        }
        return this.stickerCenter;
    }

    /**
     * With a positive outline size, blocks touch input, clears the outline, hides the text
     * stickers and re-renders the outline 300 ms later. Without one, drops the outline bitmap and
     * reports finished at once.
     */
    public void finishEditing() {
        if (this.logoTemplate.getOutlineSize() > 0.0f) {
            this.finishing = true;
            if (this.stickerListener != null) {
                this.stickerListener.onEditingStarted();
            }
            if (this.strokeBitmap != null) {
                this.strokeBitmap.eraseColor(Color.TRANSPARENT);
            }
            this.strokeBitmapDirty = false;
            this.verticalGuideShown = false;
            this.horizontalGuideShown = false;
            invalidate();
            // Text stickers are hidden while the outline bitmap is rendered
            for (Sticker sticker : this.stickerList) {
                if (sticker instanceof TextSticker) {
                    sticker.setAlpha(0);
                }
            }
            invalidate();

            // Runs on the calling thread's looper after 300 ms; both branches report finished,
            // then touch input is accepted again.
            new Handler().postDelayed(() -> {
                if (getStrokeBitmap()) {
                    if (stickerListener != null) {
                        stickerListener.onEditingFinished();
                    }
                } else if (stickerListener != null) {
                    stickerListener.onEditingFinished();
                }
                finishing = false;
            }, 300);
        } else {
            this.finishing = false;
            this.strokeBitmap = null;
            if (this.stickerListener != null) {
                this.stickerListener.onEditingFinished();
            }
            invalidate();
        }
    }

    /**
     * Renders the whole view into a canvasWidth × canvasHeight bitmap; both must be positive, or
     * createBitmap throws.
     */
    public Bitmap getCurrentBitmap() {
        Bitmap createBitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
        draw(new Canvas(createBitmap));
        return createBitmap;
    }

    public Sticker getHandlingSticker() {
        return this.handlingSticker;
    }

    /**
     * The same 95% outline width that getStrokeBitmap strokes with, for the current scale choice.
     */
    public float getOutLineWidth() {
        float scale;
        if (this.useTemplateScale) {
            scale = this.templateScale;
        } else {
            scale = this.logoTemplate.getDefaultScale();
        }
        return 0.95f * (this.logoTemplate.getOutlineSize() * scale);
    }

    public float getOutlineSize() {
        return this.logoTemplate.getOutlineSize();
    }

    public ArrayList<Sticker> getStickerList() {
        return this.stickerList;
    }

    /**
     * Returns the last TextSticker after index 0, or null if there is none; the outline copy is
     * never returned.
     */
    public TextSticker getTextSticker() {
        TextSticker textSticker = null;
        for (int i = 1; i < this.stickerList.size(); i++) {
            if (this.stickerList.get(i) instanceof TextSticker) {
                textSticker = (TextSticker) this.stickerList.get(i);
            }
        }
        return textSticker;
    }

    /**
     * Hit-tests the stickers after index 0; the last match, which is the one drawn on top, becomes
     * the selection. It returns whether anything is selected.
     */
    public boolean selectStickerAt(float x, float y) {
        if (stickerList.size() == 0) {
            handlingSticker = null;
            invalidate();
            return false;
        }
        this.pressedSticker = null;
        boolean selected = false;
        for (int i = 1; i < this.stickerList.size(); i++) {
            if (this.stickerList.get(i).contains(x, y)) {
                this.pressedSticker = this.stickerList.get(i);
            }
        }
        // A tap on empty space keeps the current selection rather than clearing it.
        if (!(this.pressedSticker == null || this.pressedSticker == this.handlingSticker)) {
            this.handlingSticker = this.pressedSticker;
        }
        if (this.handlingSticker != null) {
            selected = true;
        }
        // Selecting text also makes it the fallback setter target and relinks the outline copy.
        if (this.handlingSticker instanceof TextSticker) {
            this.lastTextSticker = (TextSticker) this.handlingSticker;
            if (this.stickerList.size() > 0) {
                this.handlingTextSticker = (TextSticker) this.stickerList.get(0);
            }
        }
        // Clears the stale flag so the outline bitmap shows again.
        this.strokeBitmapDirty = false;
        invalidate();
        return selected;
    }

    /**
     * Keeps an existing text selection; otherwise selects the first TextSticker after index 0,
     * unlike getTextSticker, which returns the last. It does nothing if there is none.
     */
    public void selectFirstTextSticker() {
        int i = 1;
        if (this.handlingSticker != null) {
            if (this.handlingSticker instanceof TextSticker) {
                invalidate();
                return;
            }
            invalidate();
        }
        while (true) {
            if (i >= this.stickerList.size()) {
                invalidate();
                return;
            } else if (this.stickerList.get(i) instanceof TextSticker) {
                break;
            } else {
                i++;
            }
        }
        this.handlingSticker = this.stickerList.get(i);
        this.lastTextSticker = (TextSticker) this.stickerList.get(i);
        this.handlingTextSticker = (TextSticker) this.stickerList.get(0);
        invalidate();
    }

    /**
     * Span of the first two pointers in double precision; unlike spacing it assumes two pointers
     * are present.
     */
    public final double pointerSpan(MotionEvent event) {
        double dx = (double) event.getX(0) - event.getX(1);
        double dy = (double) event.getY(0) - event.getY(1);
        return Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Recomputes the snap center once the final size is known.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.frameX = getWidth() / 2.0f;
        this.frameY = getHeight() / 2.0f;
    }

    /**
     * getWidth here still reports the size from the last layout, so onLayout sets the current
     * center.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.frameX = getWidth() / 2.0f;
        this.frameY = getHeight() / 2.0f;
    }

    /**
     * Colors the target text only; the outline copy keeps its own color.
     */
    public void setColor(String color) {
        if (this.handlingSticker != null) {
            if (this.handlingSticker instanceof TextSticker) {
                this.handlingSticker.setColor(color);
            } else {
                if (this.lastTextSticker == null) {
                    this.lastTextSticker = getTextSticker();
                }
                this.lastTextSticker.setColor(color);
            }
        } else {
            if (this.lastTextSticker == null) {
                this.lastTextSticker = getTextSticker();
            }
            this.lastTextSticker.setColor(color);
        }
        invalidate();
    }

    /**
     * Letter spacing goes to the target text and to the outline copy so their glyph positions stay
     * aligned.
     */
    public void setLetterSpacing(float letterSpacing) {
        TextSticker textSticker;
        if (this.handlingSticker != null) {
            if (this.handlingSticker instanceof TextSticker) {
                textSticker = (TextSticker) handlingSticker;
            } else {
                if (this.lastTextSticker == null) {
                    this.lastTextSticker = getTextSticker();
                }
                textSticker = this.lastTextSticker;
            }
        } else {
            if (this.lastTextSticker == null) {
                this.lastTextSticker = getTextSticker();
            }
            textSticker = this.lastTextSticker;
        }
        textSticker.setLetterSpacing(letterSpacing);
        if (this.handlingTextSticker != null) {
            this.handlingTextSticker.setLetterSpacing(letterSpacing);
        }
        invalidate();
    }

    public void setOnStickerListener(StickerListener listener) {
        this.stickerListener = listener;
    }

    /**
     * Text size goes to the target text and to the outline copy, matching what the pinch does.
     */
    public void setTextSize(float sp) {
        TextSticker textSticker;
        if (this.handlingSticker != null) {
            if (this.handlingSticker instanceof TextSticker) {
                textSticker = (TextSticker) handlingSticker;
            } else {
                if (lastTextSticker == null) {
                    lastTextSticker = getTextSticker();
                }
                textSticker = lastTextSticker;
            }
        } else {
            if (lastTextSticker == null) {
                lastTextSticker = getTextSticker();
            }
            textSticker = lastTextSticker;
        }
        textSticker.setTextSize(sp);
        if (handlingTextSticker != null) {
            handlingTextSticker.setTextSize(sp);
        }
        invalidate();
    }

    /**
     * Handles selection on down and tap, double-tap notification, and one-finger text dragging
     * with center snapping.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public float lastX = 0.0f;
        public float lastY = 0.0f;

        GestureListener() {
        }

        /**
         * Selection runs on the initial down, before onTouchEvent's switches, so they act on the
         * sticker under the finger.
         */
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Selection happens here so the touch switches already see it.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                selectStickerAt(motionEvent.getX(), motionEvent.getY());
            }
            return true;
        }

        /**
         * Reports a double tap only when the selection is a TextSticker and a listener is set.
         */
        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            if (!(handlingSticker == null || !(handlingSticker instanceof TextSticker) || stickerListener == null)) {
                stickerListener.onTextDoubleTapped((TextSticker) handlingSticker);
            }
            return true;
        }

        /**
         * Moves the selected text only in MODE_DRAG. dx and dy are the distances scrolled since
         * the last call, so they are subtracted from the position.
         */
        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float dx, float dy) {
            if (touchMode == MODE_DRAG) {
                if (handlingSticker != null && (handlingSticker instanceof TextSticker)) {
                    // The predicted position decides snapping for each axis. With frameX 500, x
                    // 495 and dx -3, lastX is 498, inside the 10 px band, so the text moves by 5
                    // onto the center and the outline copy moves by its own offset.
                    lastX = (int) (handlingSticker.getX() - dx);
                    lastY = (int) (handlingSticker.getY() - dy);
                    // Snap the text to the view center lines
                    if (lastX <= frameX - 10.0f || lastX >= frameX + 10.0f) {
                        verticalGuideShown = false;
                        ((TextSticker) handlingSticker).translate((int) (-dx), 0.0f);
                        if (handlingTextSticker != null) {
                            handlingTextSticker.translate((int) (-dx), 0.0f);
                        }
                    } else {
                        ((TextSticker) handlingSticker).translate((int) (frameX - handlingSticker.getX()), 0.0f);
                        if (handlingTextSticker != null) {
                            handlingTextSticker.translate((int) (frameX - handlingTextSticker.getX()), 0.0f);
                        }
                        verticalGuideShown = true;
                    }
                    if (lastY <= frameY - 10.0f || lastY >= frameY + 10.0f) {
                        horizontalGuideShown = false;
                        ((TextSticker) handlingSticker).translate(0.0f, (int) (-dy));
                        if (handlingTextSticker != null) {
                            handlingTextSticker.translate(0.0f, (int) (-dy));
                        }
                    } else {
                        ((TextSticker) handlingSticker).translate(0.0f, (int) (frameY - handlingSticker.getY()));
                        if (handlingTextSticker != null) {
                            handlingTextSticker.translate(0.0f, (int) (frameY - handlingTextSticker.getY()));
                        }
                        horizontalGuideShown = true;
                    }
                }
                return true;
            }
            return true;
        }

        /**
         * Re-runs hit-testing for a confirmed single tap and consumes it when something is
         * selected.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            return selectStickerAt(motionEvent.getX(), motionEvent.getY());
        }
    }

    /**
     * Holds the text sticker's rotation at the moment the second finger landed; onTouchEvent
     * subtracts the current pinch angle from it.
     */
    public class AngleTracker implements StickerTouchHandler.TouchListener {
        public float startAngle;

        AngleTracker() {
            startAngle = 0;
        }
    }
}
