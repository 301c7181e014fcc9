// Stand-in for androidx.compose.ui.contentcapture.AndroidContentCaptureManager (k(index, node) records a node, k = the bounds-update channel, d = the bounds-update loop).
package app.compose;

import java.util.LinkedHashMap;

public class e_2 implements ComposeHandle, items.ItemSource {
    /** Signals that the semantics bounds changed. */
    public final h5.c_2 k = new h5.c_2(-1);
    /** The nodes seen so far, by index. */
    public final LinkedHashMap<Integer, Object> nodes = new LinkedHashMap<>();

    /** Records the semantics node at an index as appeared. */
    public final void k(int index, Object node) {
        nodes.put(Integer.valueOf(index), node);
    }

    /** The bounds-update loop: the stand-in has no content-capture session to send to, so it ends at once. */
    public final Object d(p4.c_2 continuation) {
        return l4.m_2.a;
    }
}
