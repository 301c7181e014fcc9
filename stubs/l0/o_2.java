// Stand-in for androidx.compose.runtime.Composer.Companion: a = Empty, what rememberedValue gives for a slot not yet written.
package l0;

public final class o_2 {
    public static final h_2 a = new h_2(0);

    private o_2() {
    }
}
