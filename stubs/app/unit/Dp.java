// Stand-in for androidx.compose.ui.unit.Dp boxed under the name app.unit.Dp (new Dp(value), value); a v2.Dp.
package app.unit;

public class Dp extends v2.Dp {
    public Dp(float value) {
        super(value);
    }
}
