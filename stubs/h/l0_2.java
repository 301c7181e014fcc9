// Stand-in for androidx.collection.MutableScatterSet (metadata a, elements b; add as k and a).
package h;

/** A hash set laid out as the scatter table. */
public class l0_2 extends ScatterTable {
    /** Adds element; true when it was not there. */
    public boolean k(Object element) {
        int before = size;
        findOrInsert(element);
        onStorageChanged();
        return size != before;
    }

    /** Adds element; true when it was not there. */
    public boolean a(Object element) {
        return k(element);
    }

    @Override
    Object allocateValues(int newCapacity) {
        return null;
    }

    @Override
    void moveValue(Object oldValues, int from, int to) {
    }

    @Override
    void clearValue(int slot) {
    }

    @Override
    void clearValues() {
    }
}
