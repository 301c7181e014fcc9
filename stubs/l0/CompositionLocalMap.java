// Stand-in for androidx.compose.runtime.CompositionLocalMap under the name l0.CompositionLocalMap (an l0.q1_2 is one).
package l0;

public interface CompositionLocalMap extends composition.CompositionLocalMap {
}
