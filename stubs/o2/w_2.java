// Stand-in for androidx.compose.ui.text.input.TextInputServiceAndroid (a = view, b = input method manager, m = queued commands, n = the posted command runner).
package o2;

import android.view.View;

public class w_2 {
    public final View a;
    public final Imm b;
    public final Commands m = new Commands();
    public Runnable n;

    public w_2(View view, Imm imm) {
        this.a = view;
        this.b = imm;
    }

    /** Queues a command; the runner is posted once. */
    public final void send(v_2 command, Runnable runner) {
        this.m.add(command);
        if (this.n == null) {
            this.n = runner;
            this.a.post(runner);
        }
    }

    /** InputMethodManagerImpl: a = the view, b = the lazy system manager, c = the keyboard controller holder. */
    public static final class Imm {
        public final Object a;
        public final Object b;
        public final Object c;

        public Imm(Object view, Object lazyManager, Object controller) {
            this.a = view;
            this.b = lazyManager;
            this.c = controller;
        }
    }

    /** The command queue (MutableVector: d = content, f = size, g = clear). */
    public static final class Commands {
        public Object[] d = new Object[16];
        public int f;

        public final void add(Object command) {
            if (this.f == this.d.length) {
                this.d = java.util.Arrays.copyOf(this.d, this.f * 2);
            }
            this.d[this.f++] = command;
        }

        public final void g() {
            java.util.Arrays.fill(this.d, 0, this.f, null);
            this.f = 0;
        }
    }
}
