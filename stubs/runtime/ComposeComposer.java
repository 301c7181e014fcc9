// Stand-in for androidx.compose.runtime.Composer under the name runtime.ComposeComposer (the object is an l0.t_2).
package runtime;

public abstract class ComposeComposer extends composition.Composer {
    /** The groups and slots of this composition, for inspection. */
    public SlotTable slotTable;

    public abstract void startRestartGroup(int key);

    public abstract RestartScope endRestartGroup();

    public abstract void endGroup(boolean node);

    public abstract Object current(Object local);

    public abstract LocalScope currentScope();

    public abstract LocalMap currentLocalMap();

    /** The group keys of the last composition, in slot-table order. */
    public abstract java.util.List traceData();
}
