package j2;

/**
 * An R8-merged lambda class: kind 15, the desktop back preview's view factory (new
 * app.statusbar.SpinnerView); 16, a lazy-list key that is the item itself; 20, the snapshot
 * observer's executor, which runs the callback now.
 */
public final class z_2 implements w4.c_2 {
    public final int a;

    public z_2(int kind) {
        this.a = kind;
    }

    @Override
    public Object h(Object argument) {
        switch (this.a) {
            case 15:
                return new app.statusbar.SpinnerView((android.content.Context) argument);
            case 20:
                ((w4.a_2) argument).a();
                return l4.m_2.a;
            default:
                return argument;
        }
    }
}
