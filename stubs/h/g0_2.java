// Stand-in for androidx.collection.MutableObjectList.
package h;

import java.util.Arrays;

/** A growable list of objects. */
public class g0_2 extends q_2 {
    public g0_2(int capacity) {
        super(capacity);
    }

    public g0_2() {
        this(16);
    }

    public boolean add(Object element) {
        if (b == a_3.length) {
            a_3 = Arrays.copyOf(a_3, Math.max(4, b * 3 / 2 + 1));
        }
        a_3[b++] = element;
        onChanged();
        return true;
    }

    /** Called after the content or size changed. */
    protected void onChanged() {
    }
}
