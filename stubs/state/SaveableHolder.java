// Stand-in for androidx.compose.runtime.saveable's registry made from a parent registry, restored values and a canBeSaved check (a w0.e_2).
package state;

import java.util.Map;

public class SaveableHolder extends w0.e_2 {
    public final saveable.SaveableRegistry parent;
    public final saveable.SaveableCallback canBeSaved;

    public SaveableHolder(saveable.SaveableRegistry parent, Map restored, saveable.SaveableCallback canBeSaved) {
        super(restored);
        this.parent = parent;
        this.canBeSaved = canBeSaved;
    }
}
