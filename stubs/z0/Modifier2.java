// Stand-in for androidx.compose.ui.Modifier under the name z0.Modifier2; a z0.q_2.
package z0;

public interface Modifier2 extends q_2 {
    /** then: as c, always giving a Modifier2. */
    default Modifier2 then(q_2 other) {
        q_2 result = c(other);
        return result instanceof Modifier2 ? (Modifier2) result : new CombinedModifier(this, other);
    }
}
