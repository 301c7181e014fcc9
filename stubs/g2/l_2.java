// Stand-in for androidx.compose.ui.semantics.SemanticsConfiguration (d = the property map, read with c(key)).
package g2;

public final class l_2 implements w_2 {
    public final Props d = new Props();

    @Override
    public void a(v_2 key, Object value) {
        this.d.put(key, value);
    }

    /** The property map; c = get. */
    public static final class Props extends java.util.LinkedHashMap<v_2, Object> {
        public Object c(Object key) {
            return get(key);
        }
    }
}
