// Stand-in for kotlinx.coroutines.Dispatchers under the name f5.f0_2 (a = Dispatchers.Default, an m5.e_2).
package f5;

public final class f0_2 {
    public static final m5.e_2 a = new m5.e_2(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private f0_2() {
    }
}
