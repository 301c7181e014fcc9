package app.statusbar;

/**
 * Ties an editor panel to the host that runs its actions: preset selection and editing go to host
 * with editor as the page to refresh.
 */
public final class EditorLink {
    public final Object host;
    public final Object editor;

    public EditorLink(Object host, Object editor) {
        this.host = host;
        this.editor = editor;
    }
}
