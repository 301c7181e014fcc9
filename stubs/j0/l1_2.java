// Stand-in for androidx.compose.foundation.text.selection.TextSelectionColors under the name j0.l1_2 (b = the default colours; colours are packed longs).
package j0;

public final class l1_2 {
    public static final l1_2 b = new l1_2(g1.x_2.c(0xFF1E88E5), g1.x_2.c(0x661E88E5));

    public final long handleColor;
    public final long backgroundColor;

    public l1_2(long handleColor, long backgroundColor) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
    }
}
