// Stand-in for androidx.compose.foundation.layout.ColumnMeasurePolicy under the name app.layout.ColumnPolicy; an r.t_2.
package app.layout;

public final class ColumnPolicy extends r.t_2 {
    public ColumnPolicy(Object arrangement, Object alignment) {
        super(arrangement, alignment);
    }
}
