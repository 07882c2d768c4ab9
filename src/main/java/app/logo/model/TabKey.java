/*
 * Key pairing an EditMode with image and contentDescription ints, compared field by field in
 * equals and hashCode so it works in hash-based maps and sets.
 */
package app.logo.model;

import app.color.EditMode;

public final class TabKey {
    /**
     * Fields are public and mutable; changing one while the key sits in a hash-based collection
     * alters its hash, so later lookups miss it.
     */
    public EditMode type;
    public int image;
    public int contentDescription;

    public TabKey(EditMode type, int image, int contentDescription) {
        this.type = type;
        this.image = image;
        this.contentDescription = contentDescription;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TabKey(type=");
        builder.append(this.type);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", contentDescription=");
        builder.append(this.contentDescription);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // A null type throws here; type hash 1, image 2, description 3 gives (31+2)*31+3 = 1026.
        return ((this.type.hashCode() * 31 + this.image) * 31 + this.contentDescription);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TabKey)) {
            return false;
        } else {
            TabKey that = (TabKey) other;
            if (this.type != that.type) {
                return false;
            } else if (this.image != that.image) {
                return false;
            } else {
                return this.contentDescription == that.contentDescription;
            }
        }
    }
}
