/*
 * Unary operator over TileSpec values that returns a copy with one boolean flag inverted and order
 * kept as it was; kind picks which flag is inverted.
 */
package app.statusbar;

import java.util.function.UnaryOperator;

public final class FlagToggleOperator implements UnaryOperator {
    public final int kind;
    public FlagToggleOperator(int kind) { this.kind = kind; }
    @Override
    public final Object apply(Object arg) {
        // Kinds 0 and 1 invert locked. Kind 2, and every other kind through the code after the
        // switch, invert expanded; for example, kind 7 flips expanded from true to false.
        switch (kind) {
            case 0: {
                TileSpec spec = (TileSpec) arg; return spec.withFlags(spec.order, !spec.locked, spec.expanded);
            }
            case 1: {
                TileSpec spec = (TileSpec) arg; return spec.withFlags(spec.order, !spec.locked, spec.expanded);
            }
            case 2: {
                TileSpec spec = (TileSpec) arg; return spec.withFlags(spec.order, spec.locked, !spec.expanded);
            }
            default:
        }
        TileSpec spec = (TileSpec) arg;
        return spec.withFlags(spec.order, spec.locked, !spec.expanded);
    }
}
