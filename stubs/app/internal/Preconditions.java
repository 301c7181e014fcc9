// Stand-in for the outlined require() failure (throwIllegalArgumentException) under the name app.internal.Preconditions; see s.a_2.
package app.internal;

public final class Preconditions {
    public static void fail(String message) {
        s.a_2.a(message);
    }
}
