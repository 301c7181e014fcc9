/*
 * Immutable, validated placement of a named member on a 12-by-12 grid, with an expanded flag and a
 * scale from 25 to 200. Invalid input fails in the constructor, so every instance that exists is
 * in range. Equality and hashing cover every field, so two members with the same values are
 * interchangeable as set or map keys.
 */
package app.statusbar;

import java.util.Locale;
import java.util.Objects;

public final class GroupMember {
    public final String name;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final boolean expanded;
    public final int scale;

    /**
     * The short form sets expanded to false and scale to 100.
     */
    public GroupMember(String name, int x, int y, int width, int height) {
        this(name, x, y, width, height, false, 100);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof GroupMember) {
            GroupMember other = (GroupMember) o;
            return name.equals(other.name)
                    && x == other.x
                    && y == other.y
                    && width == other.width
                    && height == other.height
                    && expanded == other.expanded
                    && scale == other.scale;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(width), Integer.valueOf(height), Boolean.valueOf(expanded), Integer.valueOf(scale));
    }

    public GroupMember(String name, int x, int y, int width, int height, boolean expanded, int scale) {
        // Trimming and lower-casing with Locale.ROOT make " Wifi" and "wifi" the same member. A
        // null name becomes empty and is rejected below.
        this.name = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        // Names are rejected if they are empty, longer than 128 characters, a control key, or
        // start with "group:".
        if (this.name.isEmpty() || this.name.length() > 128 || FusionConfigUtils.isControlKey(this.name) || this.name.startsWith("group:")) {
            throw new IllegalArgumentException("Invalid group member");
        }
        // These checks keep the rectangle inside the 12 cells. For example, width 4 allows x from
        // 0 to 8, and x = 9 would reach cell 13.
        if (x < 0 || y < 0 || width < 1 || height < 1 || width > 12 || height > 12 || x > 12 - width || y > 12 - height) {
            throw new IllegalArgumentException("Invalid group member");
        }
        if (scale < 25 || scale > 200) {
            throw new IllegalArgumentException("Invalid group member");
        }
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.expanded = expanded;
        this.scale = scale;
    }
}
