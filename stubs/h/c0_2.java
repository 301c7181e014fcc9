// Stand-in for androidx.collection.MutableObjectIntMap (metadata a, keys b, values c; removeValueAt as f).
package h;

/** A map from objects to ints laid out as the scatter table; values in c. */
public final class c0_2 extends ScatterTable {
    public int[] c = new int[0];

    /** Sets key to value. */
    public void put(Object key, int value) {
        c[findOrInsert(key)] = value;
    }

    /** Removes the entry in a full slot. */
    public void f(int slot) {
        removeSlot(slot);
    }

    @Override
    Object allocateValues(int newCapacity) {
        int[] old = c;
        c = new int[newCapacity];
        return old;
    }

    @Override
    void moveValue(Object oldValues, int from, int to) {
        c[to] = ((int[]) oldValues)[from];
    }

    @Override
    void clearValue(int slot) {
        c[slot] = 0;
    }

    @Override
    void clearValues() {
        java.util.Arrays.fill(c, 0);
    }
}
