// Stand-in for kotlinx.coroutines launch under the name async.Launcher; an f5.y_2.
package async;

public final class Launcher extends f5.y_2 {
    private Launcher() {
    }

    public static f5.i1_2 launch(f5.v_2 scope, p4.h_2 context, w4.e_2 block, int mask) {
        return q(scope, context, block, mask);
    }
}
