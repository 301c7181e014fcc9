// Stand-in for androidx.collection.ObjectList (content a_3, size b; size as d, get as e).
package h;

/** A list of objects: the first b entries of a_3. */
public abstract class q_2 {
    public Object[] a_3;
    public int b;

    q_2(int capacity) {
        this.a_3 = new Object[Math.max(0, capacity)];
    }

    public int d() {
        return b;
    }

    public Object e(int index) {
        if (index < 0 || index >= b) {
            throw new IndexOutOfBoundsException("Index " + index + " must be in 0.." + (b - 1));
        }
        return a_3[index];
    }
}
