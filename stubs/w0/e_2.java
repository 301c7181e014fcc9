// Stand-in for androidx.compose.runtime.saveable.SaveableStateRegistryImpl: the values restored for each key.
package w0;

import java.util.Map;

public class e_2 {
    public final Map a;

    public e_2(Map restored) {
        this.a = restored;
    }
}
