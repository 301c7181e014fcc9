// Stand-in for the sequence block that drains a channel (iterator: receive until it gives a failed result).
package o;

import java.util.ArrayList;
import java.util.Iterator;

public final class s0_2 implements Iterable {
    public final w4.a_2 receive;
    public final int kind;

    public s0_2(w4.a_2 receive, p4.c_2 completion, int kind) {
        this.receive = receive;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        ArrayList items = new ArrayList();
        for (Object next = receive.a(); !(next instanceof h5.i_2); next = receive.a()) {
            items.add(next);
        }
        return items.iterator();
    }
}
