/*
 * Every subclass must supply hit testing, drawing and rotation. The other members have base
 * bodies, and a subclass overrides only the ones it uses.
 */
package app.sticker;

import android.graphics.Canvas;

/**
 * Base of the canvas stickers (TextElement, LogoSticker). Members a subclass does not use do
 * nothing and read as 0.
 */
public abstract class Sticker {

    public abstract boolean isPointInside(float x, float y);

    public abstract void draw(Canvas canvas);

    public abstract float getRotation();

    public abstract void setRotation(float rotation);

    /**
     * With no override, center and translation read as 0f, so the sticker appears to sit at the
     * origin.
     */
    public float getCenterX() {
        return 0f;
    }

    public float getCenterY() {
        return 0f;
    }

    public float getTranslateX() {
        return 0f;
    }

    public float getTranslateY() {
        return 0f;
    }

    public float getStrokeWidth() {
        return 0f;
    }

    public void setStrokeWidth(float strokeWidth) {
    }

    /**
     * Colors arrive as strings, and the base ignores them, so a subclass that does not override
     * these keeps its own colors.
     */
    public void setFillColor(String fillColor) {
    }

    public void setStrokeColor(String strokeColor) {
    }

    public void setColor(String color) {
    }

    public void setColorAlpha(String color) {
    }

    public float getExtra() {
        return 0f;
    }

    public void setExtra(float value) {
    }
}
