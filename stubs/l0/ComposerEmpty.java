// Stand-in for the type of androidx.compose.runtime.Composer.Empty under the name l0.ComposerEmpty (an l0.h_2 is one).
package l0;

public interface ComposerEmpty {
}
