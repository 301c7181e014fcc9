// Stand-in for the text-selection change callback type (Compose foundation) as one version names it.
package app.ui;

/** Told when a selection changes. */
public interface SelectionCallback {
}
