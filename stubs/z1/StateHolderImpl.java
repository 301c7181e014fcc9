// Stand-in for the text-field state holder under the name z1.StateHolderImpl (focusedState).
package z1;

public final class StateHolderImpl implements StateHolder {
    public final l0.b1_2 focusedState = new l0.k1_2(Boolean.FALSE, null);
}
