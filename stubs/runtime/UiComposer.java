// Stand-in for androidx.compose.runtime.Composer under the name runtime.UiComposer (an l0.t_2 is one).
package runtime;

public interface UiComposer {
    boolean shouldRun(int force, boolean changed);

    boolean hasChanged(Object value);

    Object readSlot();

    void writeSlot(Object value);

    void skipGroup();
}
