// Stand-in for androidx.compose.foundation.layout.WindowInsets under the name r.MeasuredInsets (top, bottom, start, end in px); every r.o1_2 and r.PaddingValues is one.
package r;

public interface MeasuredInsets {
    int top(Object density);

    int bottom(Object density);

    int start(Object density, Object layoutDirection);

    int end(Object density, Object layoutDirection);
}
