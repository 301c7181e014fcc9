package o2;

import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * One class for several one-argument callbacks; kind picks the body and captured holds what it
 * works on.
 * 1: graphics layer scaled by an animated value (the sheet's drag handle).
 * 2: size callback storing the height of an IntSize (width high, height low 32 bits).
 * 3: graphics layer mirrored horizontally for a right-to-left layout direction.
 * 9: graphics layer of a sink indication node, which holds no press scale: drawn at full size.
 * 10: disposable effect that lets the parent view draw outside its bounds while present.
 */
public final class h_2 implements w4.c_2 {
    public final int kind;
    public final Object captured;

    public h_2(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object h(Object arg) {
        switch (this.kind) {
            case 1: {
                g1.g0_2 layer = (g1.g0_2) arg;
                float scale = ((Number) ((k.d_2) this.captured).e()).floatValue();
                layer.p(scale);
                layer.r(scale);
                return l4.m_2.a;
            }
            case 2: {
                long size = (Long) arg;
                ((l0.h1_2) this.captured).h((int) (size & 0xFFFFFFFFL));
                return l4.m_2.a;
            }
            case 3: {
                g1.g0_2 layer = (g1.g0_2) arg;
                layer.p(this.captured == v2.m_2.Rtl ? -1.0F : 1.0F);
                return l4.m_2.a;
            }
            case 9: {
                g1.g0_2 layer = (g1.g0_2) arg;
                layer.p(1.0F);
                layer.r(1.0F);
                return l4.m_2.a;
            }
            default: {
                x4.i_2.e((l0.k0) arg, "$this$DisposableEffect");
                ViewParent parent = (ViewParent) this.captured;
                if (!(parent instanceof ViewGroup)) {
                    return (l0.k0.Result) () -> {
                    };
                }
                ViewGroup group = (ViewGroup) parent;
                boolean clipChildren = group.getClipChildren();
                group.setClipChildren(false);
                return (l0.k0.Result) () -> group.setClipChildren(clipChildren);
            }
        }
    }
}
