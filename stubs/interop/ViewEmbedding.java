// Stand-in for androidx.compose.ui.viewinterop.AndroidView under the name interop.ViewEmbedding.embed (hands on to y2.i_2.b).
package interop;

public final class ViewEmbedding {
    private ViewEmbedding() {
    }

    public static void embed(w4.c_2 factory, z0.q_2 modifier, w4.c_2 update, runtime.UiComposer composer, int changed, int mask) {
        y2.i_2.b(factory, modifier, update, composer, changed, mask);
    }
}
