// Stand-in for the component library's slider gesture state (indeterminate until dragged; progress = the dragged value).
package app.ui;

/** The value a drag has reached, once a drag has set it. */
public class IndeterminateState {
    public boolean indeterminate = true;
    public float progress;
}
