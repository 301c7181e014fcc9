// Stand-in for androidx.compose.runtime.CompositionLocalMap under the name runtime.LocalScope (an l0.q1_2 is one).
package runtime;

public interface LocalScope {
}
