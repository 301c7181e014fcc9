/*
 * Declares sixteen constant component kinds; the enum has no fields or behaviour beyond its
 * private constructor.
 */
package app.statusbar;

public enum ComponentKind {
    COMPACT,
    LIST,
    SHAPE,
    BIND,
    DISTRIBUTOR,
    COMPACT_SPECS,
    COMPACT_PAIR,
    VISUAL,
    GRID,
    GRID_CONTENT,
    ADAPTER_NOTIFY,
    COMPONENT_BIND,
    COMPONENT_SHAPE,
    COMPONENT_LAYOUT,
    HEADER_DATE,
    HEADER_CARRIER;

    private ComponentKind() {}
}
