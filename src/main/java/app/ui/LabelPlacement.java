/*
 * Four label placement modes, declared as Hidden, Placeholder, Normal, Floating.
 */
package app.ui;

public enum LabelPlacement {
    Hidden,
    Placeholder,
    Normal,
    Floating
}
