/*
 * Names the hidden state and each page the panel can show.
 */
package app.statusbar;

/** Panel sections. */
public enum PanelSection {
    HIDDEN,
    EDITOR,
    ACTIONS,
    APPS,
    ACTIVITY_APPS,
    ACTIVITIES,
    SHORTCUTS,
    TOGGLES,
    BACK_STYLES,
    BACK_BACKGROUND,
    BACK_ARROW,
    BACK_DISTANCE,
    BACK_DELAY;
}
