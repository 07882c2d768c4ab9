package app.logo.model;

/**
 * The mask argument is ignored as well; only position and color are stored.
 */
public final class ColorOption {
    public final int position;
    public final String color;

    // The thumbnail argument is not kept.
    public ColorOption(int position, String color, String thumb, int mask) {
        this.position = position;
        this.color = color;
    }

}
