// Stand-in for androidx.compose.runtime.Composer under the name compose.ComposeComposer (an l0.t_2 is one).
package compose;

public interface ComposeComposer {
    boolean shouldExecute(int force, boolean changed);

    void skipToGroupEnd();
}
