/*
 * Immutable key pairing a SettingsItem section with icon and title ints; equals and hashCode
 * compare all three, so instances work in hash-based maps and sets.
 */
package app.logo.model;

import app.color.SettingsItem;

public final class SettingKey {
    public final SettingsItem section;
    public final int icon;
    public final int title;

    public SettingKey(SettingsItem section, int icon, int title) {
        this.section = section;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SettingKey(section=");
        builder.append(this.section);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Combines fields with multiplier 31: section hash 7, icon 2, title 3 gives (7*31+2)*31+3
        // = 6792; a null section throws here.
        return ((this.section.hashCode() * 31 + this.icon) * 31 + this.title);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SettingKey)) {
            return false;
        } else {
            SettingKey that = (SettingKey) other;
            // Sections match only when they are the same object; equal but distinct ones count as
            // different.
            if (this.section != that.section) {
                return false;
            } else if (this.icon != that.icon) {
                return false;
            } else {
                return this.title == that.title;
            }
        }
    }
}
