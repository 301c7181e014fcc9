// Stand-in for androidx.navigationevent NavigationEvent / BackEventCompat (progress as b).
package u3;

/** One back-gesture event: touch position and progress b (0 to 1). */
public final class b_2 {
    public final float a;
    public final float b;

    public b_2(float touchX, float progress) {
        this.a = touchX;
        this.b = progress;
    }
}
