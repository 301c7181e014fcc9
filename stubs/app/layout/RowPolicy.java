// Stand-in for androidx.compose.foundation.layout.RowMeasurePolicy under the name app.layout.RowPolicy; an r.b1_2.
package app.layout;

public final class RowPolicy extends r.b1_2 {
    public RowPolicy(Object arrangement, Object alignment) {
        super(arrangement, alignment);
    }
}
