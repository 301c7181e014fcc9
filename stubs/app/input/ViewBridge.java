// Stand-in for the input-method manager holder under the name app.input.ViewBridge (view = its host view).
package app.input;

public class ViewBridge {
    public final Object view;

    public ViewBridge(Object view) {
        this.view = view;
    }
}
