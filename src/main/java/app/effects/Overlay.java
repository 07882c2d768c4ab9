/*
 * Abstract contract for a drawable, rotatable text overlay: subclasses report size, rotation,
 * text, font and opacity, accept colour and opacity, draw onto a Canvas and test whether a point
 * hits them.
 */
package app.effects;

import android.graphics.Canvas;

public abstract class Overlay {

    public abstract float getWidth();
    public abstract float getHeight();

    public abstract float getRotation();
    public abstract String getText();
    public abstract String getFontName();
    public abstract float getOpacity();
    public abstract void setColor(int color);
    public abstract void setOpacity(float opacity);

    public abstract void setText(String text);
    public abstract void setFontName(String fontName);
    public abstract void setRotation(float degrees);
    public abstract void draw(Canvas canvas);
    public abstract boolean hitTest(float x, float y);
}
