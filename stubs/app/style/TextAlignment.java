// Stand-in for androidx.compose.ui.text.style.TextAlign under the name app.style.TextAlignment (a = the value: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End).
package app.style;

public final class TextAlignment {
    public final int a;

    public TextAlignment(int value) {
        this.a = value;
    }
}
