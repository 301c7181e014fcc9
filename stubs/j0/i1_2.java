// Stand-in for the receive block MouseWheelScrollingLogic waits on (kind 5: the next delta of the refresher's channel, or a failed result when none is waiting).
package j0;

public final class i1_2 implements w4.e_2 {
    public final app.statusbar.LayoutRefresher refresher;
    public final int kind;

    public i1_2(app.statusbar.LayoutRefresher refresher, p4.c_2 completion, int kind) {
        this.refresher = refresher;
        this.kind = kind;
    }

    @Override
    public Object g(Object scope, Object continuation) {
        return ((h5.c_2) refresher.context).tryReceive();
    }
}
