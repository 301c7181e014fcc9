// Stand-in for androidx.collection.MutableScatterMap (metadata a, keys b, values c; remove as k, set as m, containsKey as c, clear as a).
package h;

/** A hash map laid out as the scatter table; values in c. */
public class k0 extends ScatterTable {
    public Object[] c = NO_KEYS;

    /** Removes key; returns its value or null. */
    public Object k(Object key) {
        int slot = find(key);
        if (slot < 0) {
            return null;
        }
        Object old = c[slot];
        removeSlot(slot);
        return old;
    }

    /** Sets key to value. */
    public void m(Object key, Object value) {
        int slot = findOrInsert(key);
        c[slot] = value;
        onStorageChanged();
    }

    public boolean c(Object key) {
        return find(key) >= 0;
    }

    public void a() {
        clearAll();
    }

    @Override
    Object allocateValues(int newCapacity) {
        Object[] old = c;
        c = new Object[newCapacity];
        return old;
    }

    @Override
    void moveValue(Object oldValues, int from, int to) {
        c[to] = ((Object[]) oldValues)[from];
    }

    @Override
    void clearValue(int slot) {
        c[slot] = null;
    }

    @Override
    void clearValues() {
        java.util.Arrays.fill(c, null);
    }
}
