// Stand-in for an R8-merged class of top-level functions: T = ResultKt.throwOnFailure, Q = setOf(vararg), z = listOf(vararg), y = listOf(element), G = CoroutineContext.plus, n = the check icon (an ImageVector), h = collectIsPressedAsState.
package l4;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class j_2 {
    protected j_2() {
    }

    /** The cached check icon. */
    private static l1.f_2 check;

    /** throwOnFailure: a failed result (l4.i_2) throws its exception. */
    public static void T(Object result) {
        if (result instanceof i_2) {
            j_2.<RuntimeException>sneakyThrow(((i_2) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }

    /** setOf(vararg elements): insertion-ordered. */
    public static Set Q(Object[] elements) {
        if (elements.length == 0) {
            return m4.v_2.d;
        }
        return new LinkedHashSet(Arrays.asList(elements));
    }

    /** listOf(vararg elements). */
    public static List z(Object[] elements) {
        return elements.length == 0 ? m4.t_2.d : Arrays.asList(elements);
    }

    /** Velocity(x, y) packed as two floats, x in the high 32 bits. */
    public static long d(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** startUndispatchedOrReturn: runs block with its receiver at once, in the caller's frame. */
    public static Object R(Object scope, Object receiver, w4.e_2 block) {
        return block.g(receiver, scope);
    }

    /** listOf(element). */
    public static List y(Object element) {
        return Collections.singletonList(element);
    }

    /** CoroutineContext.plus. */
    public static p4.h_2 G(p4.h_2 first, p4.h_2 second) {
        return p4.h_2.plus(first, second);
    }

    /**
     * collectIsPressedAsState: a remembered state that is true while a press (p.m_2) emitted on the
     * source has no release (p.l_2) yet. The collector of the source's interactions starts with the
     * state and runs as long as the source does.
     */
    public static l0.x2_2 h(p.k_2 source, l0.t_2 composer) {
        Object remembered = composer.L();
        if (remembered == l0.o_2.a) {
            l0.k1_2 pressed = l0.u_2.r(Boolean.FALSE);
            List<Object> presses = new java.util.ArrayList<>();
            source.a.collect((value, cont) -> {
                if (value instanceof p.m_2) {
                    presses.add(value);
                } else if (value instanceof p.l_2) {
                    presses.remove(((p.l_2) value).press);
                }
                pressed.setValue(!presses.isEmpty());
                return kotlin.Unit.INSTANCE;
            }, new kotlin.coroutines.Continuation<Object>() {
                @Override
                public kotlin.coroutines.CoroutineContext getContext() {
                    return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object result) {
                }
            });
            remembered = pressed;
            composer.g0(remembered);
        }
        return (l0.x2_2) remembered;
    }

    /** The check-mark icon, built once: a 24 x 24 tick. */
    public static l1.f_2 n() {
        l1.f_2 icon = check;
        if (icon == null) {
            l1.e_2 builder = new l1.e_2("Check", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
            a1.p_2 path = new a1.p_2(23);
            path.y(3.8F, 12.6F);
            path.w(9.4F, 18.2F);
            path.w(20.4F, 7.2F);
            path.w(18.9F, 5.8F);
            path.w(9.4F, 15.3F);
            path.w(5.2F, 11.1F);
            path.m();
            l1.e_2.a(builder, (List) path.e, 0, new g1.k0(g1.s_2.b), 1.0F, null, 1.0F, 0.0F, 0, 4.0F);
            icon = builder.b();
            check = icon;
        }
        return icon;
    }
}
