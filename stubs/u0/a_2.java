// Stand-in for the default value of the composition local u0.b_2.a under the name u0.a_2 (d = the shared default instance).
package u0;

public final class a_2 {
    public static final a_2 d = new a_2();

    private a_2() {
    }
}
