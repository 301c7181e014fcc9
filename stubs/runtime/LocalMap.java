// Stand-in for androidx.compose.runtime.CompositionLocalMap under the name runtime.LocalMap (an l0.q1_2 is one).
package runtime;

public interface LocalMap {
}
