/*
 * Bundles a pending request with the config result it produced.
 */
package app.statusbar;

public final class EditorPair {
    public final PendingRequest state;
    public final ConfigState result;

    public EditorPair(PendingRequest editorState, ConfigState configState) {
        this.state = editorState;
        this.result = configState;
    }
}
