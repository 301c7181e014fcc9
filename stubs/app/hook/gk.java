// Stand-in for androidx.compose.animation.core.CubicBezierEasing (the type the files name app.hook.gk); a k.w_2.
package app.hook;

public final class gk implements k.w_2 {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public gk(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** The curve's y for the x = fraction, found by bisection on the curve parameter. */
    @Override
    public final float c(float fraction) {
        if (fraction <= 0.0F || fraction >= 1.0F) {
            return fraction;
        }
        float low = 0.0F;
        float high = 1.0F;
        float t = fraction;
        for (int i = 0; i < 32; i++) {
            t = (low + high) / 2.0F;
            float x = bezier(a, c, t);
            if (Math.abs(x - fraction) < 1.0E-5F) {
                break;
            }
            if (x < fraction) {
                low = t;
            } else {
                high = t;
            }
        }
        return bezier(b, d, t);
    }

    private static float bezier(float p1, float p2, float t) {
        float u = 1.0F - t;
        return 3.0F * u * u * t * p1 + 3.0F * u * t * t * p2 + t * t * t;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof gk && ((gk) other).a == a && ((gk) other).b == b && ((gk) other).c == c && ((gk) other).d == d;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(a) * 31 + Float.hashCode(b)) * 31 + Float.hashCode(c)) * 31 + Float.hashCode(d);
    }
}
