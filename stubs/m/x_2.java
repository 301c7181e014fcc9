// Stand-in for androidx.compose.foundation.DefaultDebugIndication (a = the instance; it is its own IndicationInstance and draws nothing).
package m;

public final class x_2 implements c1_2, b1_2 {
    public static final x_2 a = new x_2();

    @Override
    public final b1_2 a() {
        return this;
    }
}
