/*
 * Holds two separate raw HashMaps, each created empty for every instance.
 */
package app.statusbar;

import java.util.HashMap;

public final class MapPair {
   public final HashMap firstMap = new HashMap();
   public final HashMap secondMap = new HashMap();
}
