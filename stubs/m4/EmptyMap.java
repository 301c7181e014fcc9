// Stand-in for kotlin.collections.EmptyMap (INSTANCE is the singleton).
package m4;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * No readResolve here, unlike Kotlin's EmptyMap.
 */
public final class EmptyMap extends AbstractMap implements java.io.Serializable {
    public static final EmptyMap INSTANCE = new EmptyMap();

    private EmptyMap() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
