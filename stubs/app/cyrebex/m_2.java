// Stand-in for the lifecycle-bound back-callback handle of androidx.activity/navigationevent (setActive as g, remove as f).
package app.cyrebex;

/** Binds a back callback h to a lifecycle: active while started, removed when destroyed. */
public class m_2 {
    public final u3.h_2 h;
    /** True while the callback takes part in back dispatching. */
    public boolean a;
    /** True once removed; it does not come back. */
    public boolean c;

    public m_2(u3.h_2 h) {
        this.h = h;
    }

    /** Takes part in back dispatching when active is true and the handle was not removed. */
    public void g(boolean active) {
        this.a = active && !this.c;
    }

    /** Removes the handle for good. */
    public void f() {
        this.c = true;
        this.a = false;
    }
}
