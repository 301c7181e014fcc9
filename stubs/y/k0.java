// Stand-in for the component library's navigation-bar state under the name y.k0 (s, t: whether content scrolls under the bar's top or bottom).
package y;

public final class k0 {
    public final l0.k1_2 s = l0.u_2.r(Boolean.FALSE);
    public final l0.k1_2 t = l0.u_2.r(Boolean.FALSE);
}
