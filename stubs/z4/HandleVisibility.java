// Stand-in for the selection-handle visibility check under the name z4.HandleVisibility (isVisible(handler, start)).
package z4;

public final class HandleVisibility {
    public static boolean isVisible(j0.Handler handler, boolean start) {
        return start ? handler.startHandleVisible : handler.endHandleVisible;
    }
}
