// Stand-in for a foundation lazy-layout composable c(content, composer, changed) that composes its content in place.
package u;

public final class l_2 {
    public static void c(Object content, l0.t_2 composer, int changed) {
        ((w4.e_2) content).g(composer, Integer.valueOf(0));
    }
}
