// Stand-in for kotlinx.coroutines.ChildHandle (the tie of a child job to its parent; getParent).
package f5;

public final class k_2 {
    public final b1_2 parent;
    public final b1_2 child;

    public k_2(b1_2 parent, b1_2 child) {
        this.parent = parent;
        this.child = child;
    }

    public u0_2 getParent() {
        return parent;
    }
}
