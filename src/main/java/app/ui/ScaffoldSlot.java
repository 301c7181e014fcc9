/*
 * Subcompose keys used by ScaffoldMeasurePolicy, one for each measured slot.
 */
package app.ui;

public enum ScaffoldSlot {
    TopBar,
    BottomBar,
    Snackbar,
    FloatingToolbar,
    Fab,
    Popup,
    MainContent;

    ScaffoldSlot() {}
}
