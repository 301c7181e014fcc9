// Stand-in for androidx.compose.ui.text.font.FontWeight (a = the weight, 1..1000; h = Medium).
package n2;

public class k_2 {
    public static final k_2 h = new k_2(500);

    public final int a;

    /**
     * No 1..1000 range check, unlike Compose's FontWeight.
     */
    public k_2(int weight) {
        this.a = weight;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k_2 && ((k_2) other).a == this.a;
    }

    @Override
    public int hashCode() {
        return this.a;
    }
}
