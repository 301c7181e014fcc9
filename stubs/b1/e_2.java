// Stand-in for androidx.compose.ui.contentcapture.AndroidContentCaptureManager (h = isEnabled, d = view, o = previously seen ids, g() = current nodes, g = buffered events, n = current time, k = event signal, j/f/m = send appear events, check property changes, update previous nodes, q = check pending); a z1.e2_2.
package b1;

import java.util.ArrayList;
import java.util.HashMap;

public class e_2 extends z1.e2_2 {
    public final z1.u_2 d;
    public boolean enabled;
    /** The ids reported before, as an open-addressed set: control bytes in a (a byte below 128 marks a used slot; one sentinel long ends it), elements in b. */
    public final IdSet o = new IdSet();
    public final ArrayList g = new ArrayList();
    public final ArrayList sent = new ArrayList();
    public final Nodes current = new Nodes();
    public long n;
    public final h5.c_2 k = new h5.c_2(-1);
    public Object p;
    public boolean q;

    public e_2(z1.u_2 view) {
        this.d = view;
    }

    public final boolean h() {
        return this.enabled;
    }

    public final Nodes g() {
        return this.current;
    }

    /** sendAppearEvents: every current node not reported before appears. */
    public final void j(Object root, Object previous) {
        for (Integer id : this.current.keySet()) {
            if (!this.o.contains(id)) {
                this.g.add(new f_2(id, this.n, g_2.VIEW_APPEAR, this.current.get(id)));
            }
        }
        this.p = root;
    }

    /** The current nodes become the reported ones. */
    public final void f(Nodes nodes) {
        this.o.clear();
        for (Integer id : nodes.keySet()) {
            this.o.add(id);
        }
    }

    /** Hands the buffered events on. */
    public final void m() {
        this.sent.addAll(this.g);
        this.g.clear();
    }

    /** Semantics nodes by id (a = containsKey). */
    public static final class Nodes extends HashMap<Integer, Object> {
        public final boolean a(int id) {
            return containsKey(id);
        }
    }

    /** An int set kept in groups of eight slots: control bytes in a (0x80 empty), elements in b. */
    public static final class IdSet {
        public long[] a = {0x8080808080808080L, 0x8080808080808080L};
        public int[] b = new int[8];
        public int size;

        public final boolean contains(int id) {
            for (int slot = 0; slot < this.size; slot++) {
                if (this.b[slot] == id) {
                    return true;
                }
            }
            return false;
        }

        public final void add(int id) {
            if (contains(id)) {
                return;
            }
            if (this.size == this.b.length) {
                int groups = this.b.length / 8 * 2;
                this.b = java.util.Arrays.copyOf(this.b, groups * 8);
                long[] control = new long[groups + 1];
                java.util.Arrays.fill(control, 0x8080808080808080L);
                System.arraycopy(this.a, 0, control, 0, this.a.length - 1);
                this.a = control;
            }
            int slot = this.size++;
            this.b[slot] = id;
            this.a[slot >> 3] &= ~(0xFFL << ((slot & 7) << 3));
        }

        public final void clear() {
            java.util.Arrays.fill(this.a, 0x8080808080808080L);
            this.size = 0;
        }
    }
}
