// Stand-in for the mouse-wheel scrolling helpers of compose foundation (a = the delta is too small to scroll: under half a pixel).
package o;

public final class f1_2 {
    private f1_2() {
    }

    public static boolean a(float delta) {
        return Math.abs(delta) < 0.5f;
    }
}
