/*
 * Immutable tile description with its grid position. Type 1 is a single tile, 2 a pair of specs
 * and 4 a group with member data. The full constructor normalizes and bounds its inputs, checks
 * that the type agrees with its specs and group data, and derives a lookup key. Each with method
 * copies through that constructor, so every copy is checked again. specs and contains2 give the
 * tile names the tile covers.
 */
package app.statusbar;

import app.layout.LayoutPlanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TileSpec {
    public final int type;
    public final String spec;
    public final String pairSpec;
    public final int width;
    public final int height;
    public final int padding;
    public final boolean locked;
    public final boolean expanded;
    public final GroupInfo groupData;
    public final int order;
    public final String key;
    public final int column;
    public final int row;
    public final int span;
    public final int rowSpan;

    /**
     * Passes width and height 1, padding 0, order 0 and no group data, so type 4 always fails
     * here.
     */
    public TileSpec(int type, String spec, String pairSpec, int column, int row, int span, int rowSpan) {
        this(type, spec, pairSpec, 1, column, row, span, rowSpan, 1, 0, false, false, 0, null);
    }

    public static TileSpec createSingle(String spec, int column, int row, int span, int rowSpan) {
        return new TileSpec(1, spec, "", column, row, span, rowSpan);
    }

    /**
     * Parameter order differs from the fields: width comes before the position, and height and
     * padding after rowSpan.
     */
    public TileSpec(int type, String spec, String pairSpec, int width, int column, int row, int span, int rowSpan, int height, int padding, boolean locked, boolean expanded, int order, GroupInfo groupData) {
        this.type = type;
        if (type == 0) throw new IllegalArgumentException("Missing item type");
        this.spec = LayoutPlanner.normalizeSpec(spec);
        this.pairSpec = LayoutPlanner.normalizeSpec(pairSpec);
        // Zero width or height becomes 1; other values, negatives included, are kept.
        this.width = width == 0 ? 1 : width;
        this.height = height == 0 ? 1 : height;
        // Padding is clamped to 0 to 64, so -5 becomes 0 and 100 becomes 64.
        this.padding = Math.max(0, Math.min(64, padding));
        this.locked = locked;
        this.expanded = expanded;
        // Order is clamped to the 16-bit signed range.
        this.order = LayoutPlanner.clamp(order, -32768, 32767);
        this.groupData = groupData;
        // Group data must be present for type 4 and absent for every other type.
        if ((type == 4) != (groupData != null)) throw new IllegalArgumentException("Missing group data");
        if (type == 4 && !this.spec.startsWith("group:")) throw new IllegalArgumentException("Invalid group id");
        // Both specs are checked after normalization: spec must be 1 to 128 characters and
        // pairSpec at most 128.
        if (this.spec.isEmpty() || this.spec.length() > 128 || this.pairSpec.length() > 128) throw new IllegalArgumentException("Invalid item spec");
        if (type == 2) {
            // A pair needs a second spec that differs from the first, and neither may be a control
            // key.
            if (this.pairSpec.isEmpty() || this.spec.equals(this.pairSpec) || FusionConfigUtils.isControlKey(this.spec) || FusionConfigUtils.isControlKey(this.pairSpec)) throw new IllegalArgumentException("A pair needs two distinct tiles");
            // The pair key is independent of the order in which the two specs were given.
            String first = this.spec.compareTo(this.pairSpec) <= 0 ? this.spec : this.pairSpec;
            String second = first.equals(this.spec) ? this.pairSpec : this.spec;
            // With spec "wifi" and pairSpec "bt", first is "bt" and the key is "pair:2:bt:wifi".
            // Giving the specs the other way round yields the same key, and the length prefix
            // marks where the first spec ends even if it contains colons.
            this.key = "pair:" + first.length() + ":" + first + ":" + second;
        } else {
            // Every type other than 2 must have an empty pairSpec and uses its spec as the key.
            if (!this.pairSpec.isEmpty()) throw new IllegalArgumentException("Single item has a second spec");
            this.key = this.spec;
        }
        this.column = column;
        this.row = row;
        this.span = span;
        this.rowSpan = rowSpan;
    }

    /**
     * The query is normalized first, so it matches the normalized specs.
     */
    public boolean contains2(String key) {
        final String target = LayoutPlanner.normalizeSpec(key);
        return specs().contains(target);
    }

    /**
     * Groups list their members' names as stored, pairs list both specs, and other types list the
     * single spec.
     */
    public List<String> specs() {
        if (this.type == 4) {
            final ArrayList<String> names = new ArrayList<String>();
            for (final GroupMember member : (List<GroupMember>) this.groupData.members) {
                names.add(member.name);
            }
            return names;
        }
        return this.type == 2 ? Arrays.asList(this.spec, this.pairSpec) : Collections.singletonList(this.spec);
    }

    /**
     * Only groups can swap group data; other types throw.
     */
    public TileSpec withGroupData(final GroupInfo groupData) {
        if (this.type != 4) throw new IllegalStateException("Not a group");
        return new TileSpec(
                this.type,
                this.spec,
                this.pairSpec,
                this.width,
                this.column,
                this.row,
                this.span,
                this.rowSpan,
                this.height,
                this.padding,
                this.locked,
                this.expanded,
                this.order,
                groupData
        );
    }

    /**
     * Copying through the full constructor re-runs validation.
     */
    public TileSpec withPosition(int column, int row) {
        return new TileSpec(
                this.type,
                this.spec,
                this.pairSpec,
                this.width,
                column,
                row,
                this.span,
                this.rowSpan,
                this.height,
                this.padding,
                this.locked,
                this.expanded,
                this.order,
                this.groupData
        );
    }

    /**
     * The new values are bounded again, so withSize(0, 100) gives height 1 and padding 64.
     */
    public TileSpec withSize(int height, int padding) {
        return new TileSpec(
                this.type,
                this.spec,
                this.pairSpec,
                this.width,
                this.column,
                this.row,
                this.span,
                this.rowSpan,
                height,
                padding,
                this.locked,
                this.expanded,
                this.order,
                this.groupData
        );
    }

    /**
     * Span values are stored without checks.
     */
    public TileSpec withSpan(int span, int rowSpan) {
        return new TileSpec(
                this.type,
                this.spec,
                this.pairSpec,
                this.width,
                this.column,
                this.row,
                span,
                rowSpan,
                this.height,
                this.padding,
                this.locked,
                this.expanded,
                this.order,
                this.groupData
        );
    }

    /**
     * The new order is clamped again to the 16-bit range.
     */
    public TileSpec withFlags(int order, boolean locked, boolean expanded) {
        return new TileSpec(
                this.type,
                this.spec,
                this.pairSpec,
                this.width,
                this.column,
                this.row,
                this.span,
                this.rowSpan,
                this.height,
                this.padding,
                locked,
                expanded,
                order,
                this.groupData
        );
    }
}
