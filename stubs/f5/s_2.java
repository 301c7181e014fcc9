// Stand-in for kotlinx.coroutines.Job.Key (e is the key of the job element).
package f5;

public final class s_2 implements p4.g_2 {
    public static final s_2 e = new s_2();

    private s_2() {
    }
}
