// Stand-in for androidx.compose.ui.contentcapture.ContentCaptureEvent (id, timestamp, type, structure).
package b1;

public final class f_2 {
    public final int a;
    public final long b;
    public final g_2 c;
    public final Object d;

    public f_2(int id, long timestamp, g_2 type, Object structure) {
        this.a = id;
        this.b = timestamp;
        this.c = type;
        this.d = structure;
    }
}
