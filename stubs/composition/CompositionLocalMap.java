// Stand-in for androidx.compose.runtime.CompositionLocalMap under the name composition.CompositionLocalMap (an l0.q1_2 is one).
package composition;

public interface CompositionLocalMap {
}
