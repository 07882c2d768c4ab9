/*
 * Immutable font record of path, name and bold and enabled flags; mask bit 4 forces bold off and
 * bit 8 forces enabled on, so mask 12 gives false and true.
 */
package app.logo.model;

public final class FontEntry {
    public final String filePath;
    public final String fileName;
    public final boolean bold;
    public final boolean enabled;

    public FontEntry(String path, String name, boolean bold, boolean enabled, int mask) {
        if ((mask & 4) != 0) {
            bold = false;
        }

        if ((mask & 8) != 0) {
            enabled = true;
        }

        this.filePath = path;
        this.fileName = name;
        this.bold = bold;
        this.enabled = enabled;
    }

}
