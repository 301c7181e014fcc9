// Stand-in for androidx.compose.runtime.CompositionLocalMap under the name app.runtime.LocalsMap (an l0.q1_2 is one).
package app.runtime;

public interface LocalsMap {
}
