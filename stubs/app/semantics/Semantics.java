// Stand-in for Modifier.semantics under the name app.semantics.Semantics.semantics (g2.m_2.a): accepted; semantics are not collected here.
package app.semantics;

public final class Semantics {
    private Semantics() {
    }

    public static app.modifier.Modifier semantics(app.modifier.Modifier modifier, app.functions.Function1 properties) {
        return modifier;
    }
}
