// Stand-in for androidx.compose.runtime.Composer under the name runtime.Composer (the object is an l0.t_2).
package runtime;

public abstract class Composer extends ComposeComposer {
    public abstract boolean shouldRender(int force, boolean changed);

    public abstract boolean changedFlag(boolean value);
}
