// Stand-in for androidx.compose.foundation.layout.SizeKt (a = fillMaxWidth, b = fillMaxSize elements; size modifiers).
package r;

public final class e1_2 {
    public static final a0_2 a = new a0_2(0, 1.0F);
    public static final a0_2 b = new a0_2(2, 1.0F);

    /** Modifier.size(width, height); layout is not rebuilt, so the modifier is returned as it is. */
    public static z0.q_2 a(z0.q_2 modifier, float width, float height) {
        return modifier;
    }

    /** Modifier.height(height). */
    public static z0.q_2 b(z0.q_2 modifier, float height) {
        return modifier;
    }

    /** Modifier.sizeIn-style bound of width and height. */
    public static z0.q_2 c(z0.q_2 modifier, float width, float height) {
        return modifier;
    }

    /** Modifier.heightIn(min, max). */
    public static z0.q_2 d(z0.q_2 modifier, float min, float max, int defaults) {
        return modifier;
    }

    /** Modifier.size(size). */
    public static z0.q_2 g(z0.q_2 modifier, float size) {
        return modifier;
    }

    /** Modifier.size(width, height). */
    public static z0.q_2 h(z0.q_2 modifier, float width, float height) {
        return modifier;
    }

    /** Modifier.width(width) on the empty modifier. */
    public static z0.q_2 j(float width) {
        return z0.n_2.a;
    }

    /** Modifier.widthIn(min, max). */
    public static z0.q_2 k(z0.q_2 modifier, float min, float max, int defaults) {
        return modifier;
    }

    /** Modifier.wrapContentHeight(). */
    public static z0.q_2 l(z0.q_2 modifier) {
        return modifier;
    }
}
