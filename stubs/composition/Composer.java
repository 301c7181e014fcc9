// Stand-in for androidx.compose.runtime.Composer under the name composition.Composer (the object is an l0.t_2).
package composition;

public abstract class Composer extends app.runtime.Composer {
    /** The compound key hash of the current group. */
    public long compoundKeyHash;

    public abstract CompositionLocalMap currentCompositionLocalMap();

    public abstract void startReusableNode();
}
