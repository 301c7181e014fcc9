// Stand-in for androidx.collection.MutableIntList (content a, size b).
package h;


/** A growable list of ints. */
public final class s_2 {
    public int[] a;
    public int b;

    public s_2(int capacity) {
        this.a = new int[capacity];
    }
}
