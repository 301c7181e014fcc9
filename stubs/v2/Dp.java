// Stand-in for androidx.compose.ui.unit.Dp boxed under the name v2.Dp (value); a v2.f_2.
package v2;

public class Dp extends f_2 {
    public final float value;

    public Dp(float value) {
        super(value);
        this.value = value;
    }
}
