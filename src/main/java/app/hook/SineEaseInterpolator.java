/*
 * Maps a fraction through a quarter sine, sin(f·π/2), so 0.5 gives about 0.707; kind 3 returns the
 * input unchanged.
 */
package app.hook;

public final class SineEaseInterpolator implements k.w_2, l0.i_2, l0.i2_2 {
    public final int kind;

    public SineEaseInterpolator(int kind) {
        this.kind = kind;
    }

    public final boolean b() {
        return false;
    }

    public final float c(float f) {
        float value = f;
        switch (this.kind) {
            case 3:
                return value;
            default:
                return (float) Math.sin((float) ((value * 3.141592653589793d) / 2));
        }
    }

    public final void cancel() {
    }
}
