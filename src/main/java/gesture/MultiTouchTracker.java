package gesture;

import com.tordevik.esportlogo.mystickers.ADrawView;

/**
 * Two-pointer state of ADrawView's rotate gesture: pointer ids (-1 when up), the positions at the
 * second pointer's down and the current ones.
 */
public final class MultiTouchTracker {
    public final ADrawView.AngleTracker angleTracker;
    public int firstPointerId = -1;
    public int secondPointerId = -1;
    public float firstStartX, firstStartY, secondStartX, secondStartY;
    public float firstX, firstY, secondX, secondY;

    public MultiTouchTracker(ADrawView.AngleTracker angleTracker) {
        this.angleTracker = angleTracker;
    }

    /**
     * Degrees from the line (x2,y2)-(x1,y1) to the line (x4,y4)-(x3,y3), in -180..180.
     */
    public static float angleBetweenLines(float x1, float y1, float x2, float y2,
                                          float x3, float y3, float x4, float y4) {
        float angle1 = (float) Math.atan2(y1 - y2, x1 - x2);
        float angle2 = (float) Math.atan2(y3 - y4, x3 - x4);
        float angle = ((float) Math.toDegrees(angle1 - angle2)) % 360;
        if (angle < -180f) angle += 360f;
        if (angle > 180f) angle -= 360f;
        return angle;
    }
}
