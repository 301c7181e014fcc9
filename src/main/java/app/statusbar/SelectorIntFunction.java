package app.statusbar;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.function.ToIntFunction;

/**
 * Extracts one int key from an object, chosen by selector. Selectors 0, 2 and 4 read top; 1, 3
 * and 5 read left. Any selector above 13 takes the default branch. Passing an object of the wrong
 * type for the selector throws ClassCastException.
 */
public final class SelectorIntFunction implements ToIntFunction {
    public final int selector;

    public SelectorIntFunction(int i) {
        this.selector = i;
    }

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        switch (this.selector) {
            case 0:
                return ((StatusItem) obj).top;
            case 1:
                return ((StatusItem) obj).left;
            case 2:
                return ((StatusItem) obj).top;
            case 3:
                return ((StatusItem) obj).left;
            case 4:
                return ((StatusItem) obj).top;
            case 5:
                return ((StatusItem) obj).left;
            case 6:
                return ((ClockState) obj).value;
            case 7:
                return ((TileSpec) obj).row;
            case 8:
                return ((TileSpec) obj).column;
            case 9:
                return ((TileSpec) obj).order;
            case 10:
                return ((TileSpec) obj).row;
            case 11:
                return ((TileSpec) obj).column;
            case 12: {
                ClockState clockState = (ClockState) obj;
                // Reading the static field makes sure MainActivity is initialized.
                int[] table = MainActivity.indexTable;
                return clockState.value;
            }
            case 13: {
                String str = (String) obj;
                int[] table = MainActivity.indexTable;
                // Sort key: control keys come out 2, "custom(" entries 1 and all other strings 0.
                if (FusionConfigUtils.isControlKey(str)) {
                    return 2;
                }
                return str.startsWith("custom(") ? 1 : 0;
            }
            default: {
                String str2 = (String) obj;
                int[] table = MainActivity.indexTable;
                return str2.startsWith("custom(") ? 1 : 0;
            }
        }
    }
}
