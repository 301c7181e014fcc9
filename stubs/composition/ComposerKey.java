// Stand-in for the type of androidx.compose.runtime.Composer.Empty under the name composition.ComposerKey (an l0.h_2 is one).
package composition;

public interface ComposerKey {
}
