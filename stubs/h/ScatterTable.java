// Stand-in for the open-addressing core shared by androidx.collection's ScatterMap/ScatterSet/ObjectIntMap.
package h;

import java.util.Arrays;

/**
 * Slots with one control byte each, eight per long of a (metadata): 0x80 empty, 0xFE deleted,
 * 0xFF the sentinel after the last slot, below 128 a full slot holding 7 bits of its key's hash.
 * Keys are in b. Capacity is 0 or 2^n - 1; a has (capacity + 1) / 8 + 1 words, so walkers visit
 * 8 slots per word and 7 in the word before the last.
 */
public abstract class ScatterTable {
    static final long EMPTY_WORD = 0x8080808080808080L;
    static final Object[] NO_KEYS = new Object[0];

    public long[] a = r0_2.a;
    public Object[] b = NO_KEYS;
    int capacity;
    int size;
    int used;

    static int hash(Object key) {
        int h = (key == null ? 0 : key.hashCode()) * -862048943;
        return h ^ (h << 16);
    }

    int control(int slot) {
        return (int) ((a[slot >> 3] >> ((slot & 7) << 3)) & 0xFF);
    }

    void setControl(int slot, int value) {
        int shift = (slot & 7) << 3;
        a[slot >> 3] = (a[slot >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    /** The slot holding key, or -1. */
    int find(Object key) {
        if (capacity == 0) {
            return -1;
        }
        int h = hash(key);
        int h2 = h & 0x7F;
        int slot = Integer.remainderUnsigned(h >>> 7, capacity);
        for (int probes = 0; probes < capacity; probes++) {
            int c = control(slot);
            if (c == 0x80) {
                return -1;
            }
            if (c == h2 && java.util.Objects.equals(b[slot], key)) {
                return slot;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
        return -1;
    }

    /** The slot for key, made full (with its key stored) when it was not there. */
    int findOrInsert(Object key) {
        int found = find(key);
        if (found >= 0) {
            return found;
        }
        if (used + 1 > capacity * 7 / 8) {
            int wanted = Math.max(7, Integer.highestOneBit(Math.max(1, (size + 1) * 8 / 7)) * 2 - 1);
            resize(wanted);
        }
        int h = hash(key);
        int slot = Integer.remainderUnsigned(h >>> 7, capacity);
        while (control(slot) < 0x80) {
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
        if (control(slot) == 0x80) {
            used++;
        }
        setControl(slot, h & 0x7F);
        b[slot] = key;
        size++;
        return slot;
    }

    /** Empties a full slot. */
    void removeSlot(int slot) {
        setControl(slot, 0xFE);
        b[slot] = null;
        clearValue(slot);
        size--;
        onStorageChanged();
    }

    /** Empties every slot. */
    void clearAll() {
        if (capacity > 0) {
            Arrays.fill(a, EMPTY_WORD);
            setControl(capacity, 0xFF);
            Arrays.fill(b, null);
            clearValues();
        }
        size = 0;
        used = 0;
        onStorageChanged();
    }

    private void resize(int newCapacity) {
        long[] oldMeta = a;
        Object[] oldKeys = b;
        int oldCapacity = capacity;
        capacity = newCapacity;
        a = new long[(newCapacity + 1) / 8 + 1];
        Arrays.fill(a, EMPTY_WORD);
        setControl(newCapacity, 0xFF);
        b = new Object[newCapacity];
        Object oldValues = allocateValues(newCapacity);
        size = 0;
        used = 0;
        for (int i = 0; i < oldCapacity; i++) {
            if (((oldMeta[i >> 3] >> ((i & 7) << 3)) & 0xFF) < 0x80) {
                int slot = findOrInsert(oldKeys[i]);
                moveValue(oldValues, i, slot);
            }
        }
        onStorageChanged();
    }

    /** Makes the value array for a new capacity and returns the old one. */
    abstract Object allocateValues(int newCapacity);

    abstract void moveValue(Object oldValues, int from, int to);

    abstract void clearValue(int slot);

    abstract void clearValues();

    /** Called after the arrays were replaced or the contents changed. */
    protected void onStorageChanged() {
    }
}
