// Stand-in for the R8-outlined require() failure of foundation-layout (throws IllegalArgumentException).
package s;

public final class a_2 {
    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
