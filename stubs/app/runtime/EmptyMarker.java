// Stand-in for the type of androidx.compose.runtime.Composer.Empty under the name app.runtime.EmptyMarker (an l0.h_2 is one).
package app.runtime;

public interface EmptyMarker {
}
