// Stand-in for androidx.compose.runtime.Composer under the name app.runtime.Composer (root of the composer names; the object is an l0.t_2).
package app.runtime;

public abstract class Composer {
    /** True while the current group is being composed for the first time. */
    public boolean inserting;
    /** The compound key hash of the current group (same value as compoundKeyHash). */
    public long keyHash;

    public abstract boolean shouldExecute(int force, boolean changed);

    public abstract void skipToGroupEnd();

    public abstract boolean changed(Object value);

    public abstract boolean changedInstance(Object value);

    public abstract boolean changedInt(int value);

    public abstract Object rememberedValue();

    public abstract void updateRememberedValue(Object value);

    public abstract Object consume(Object local);

    public abstract void startReplaceGroup(int key);

    public abstract void end(boolean node);

    public abstract LocalsMap currentLocals();

    public abstract void startNode();

    public abstract void createNode(Object factory);

    public abstract void useNode();
}
