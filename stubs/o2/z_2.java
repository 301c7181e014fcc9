// Stand-in for androidx.compose.ui.text.input.TransformedText under the name o2.z_2 (the text shown and its offset mapping, passed on unchanged).
package o2;

public final class z_2 {
    public final Object text;
    public final Object offsetMapping;

    public z_2(Object text, Object offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }
}
