// Stand-in for the R8-outlined require() failure of the lazy layout (throws IllegalArgumentException).
package q;

public final class b_2 {
    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
