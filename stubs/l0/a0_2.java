// Stand-in for androidx.compose.runtime.CompositionImpl as a scope owner: j = the observed states, m = the derived states.
package l0;

public class a0_2 implements w_2 {
    public final h.k0 j;
    public final h.k0 m;

    public a0_2(h.k0 observations, h.k0 derivedStates) {
        this.j = observations;
        this.m = derivedStates;
    }
}
