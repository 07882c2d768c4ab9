/*
 * Public static array of one int; final fixes the reference, not its element.
 */
package app.resources;

public final class ThemeAttrs {
    public static final int[] attrs = new int[]{2130969542};
}
