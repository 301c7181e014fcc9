// Stand-in for androidx.compose.ui.Modifier (c = then); every other Modifier name extends it.
package z0;

public interface q_2 {
    /** then: this modifier followed by other; the empty modifier on either side drops out. */
    default q_2 c(q_2 other) {
        return other == n_2.a ? this : new CombinedModifier(this, other);
    }
}
