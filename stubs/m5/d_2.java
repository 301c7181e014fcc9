// Stand-in for kotlinx.coroutines.scheduling.DefaultIoScheduler (Dispatchers.IO) under the name m5.d_2 (f = the instance).
package m5;

public final class d_2 extends e_2 {
    public static final d_2 f = new d_2();

    private d_2() {
        super(64);
    }
}
