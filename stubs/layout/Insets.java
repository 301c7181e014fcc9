// Stand-in for androidx.compose.foundation.layout.WindowInsets under the name layout.Insets (getLeft, getRight in px); every r.o1_2 is one.
package layout;

public interface Insets {
    int getLeft(Object density, Object layoutDirection);

    int getRight(Object density, Object layoutDirection);
}
