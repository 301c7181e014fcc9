// Stand-in for a Compose animation composable holder under the name k.f0_2 (a = its own composable body, re-run on recomposition).
package k;

public interface f0_2 {
    void a(l0.t_2 composer, int changed);
}
