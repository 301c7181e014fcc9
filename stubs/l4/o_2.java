// Stand-in for an R8-merged class of top-level functions: Int.sp (B), TextUnit pack (F), maxOf (E), packFloats (a), LazyColumn (b), the component library's theme (c), the back handler composable (d), snapshot-observer map helpers (K, L), and two cached icon vectors (a_3, b).
package l4;

public final class o_2 {
    /** Cached icon vectors, built on first use by their callers. */
    public static l1.f_2 a_3;
    public static l1.f_2 b;

    private o_2() {
    }

    /** Int.sp: TextUnit type Sp (1 in bits 32..39) with the float value's bits below. */
    public static long B(int value) {
        return F(0x100000000L, value);
    }

    /** pack(unitType, value): a TextUnit. */
    public static long F(long unitType, float value) {
        return unitType | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    /** maxOf(a, b): a unless b is greater. */
    public static Object E(Object first, Object second) {
        return ((Comparable) first).compareTo(second) >= 0 ? first : second;
    }

    /** packFloats(first, second): first in the high 32 bits, second in the low 32 (a DpSize). */
    public static long a(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }

    /**
     * LazyColumn(modifier, state, contentPadding, ..., content): a set mask bit leaves that
     * parameter at its default (0 modifier, 2 contentPadding). The layout is not measured here;
     * the content builds its items on a LazyListScope and every item is composed in order, each in
     * its own group keyed by its index.
     */
    public static void b(int changed, int mask, l0.t_2 composer, Object state, Object arrangement, Object alignment,
            Object contentPadding, Object flingBehavior, w4.c_2 content, Object overscroll, Object modifier, boolean reverseLayout) {
        t.f_2 scope = new t.f_2();
        content.h(scope);
        t.h_2 items = new t.h_2(scope, new t.c_2());
        int count = items.itemCount();
        for (int index = 0; index < count; index++) {
            composer.W(index);
            items.item(index, composer);
            composer.p(false);
        }
    }

    /**
     * The component library's theme(colors, textStyles, ..., content): provides colors as the
     * colour scheme local around content; text styles keep their local's default.
     */
    public static void c(Object colors, Object textStyles, boolean flag, w4.e_2 content, l0.t_2 composer, int changed) {
        l0.u_2.a(t5.c_2.a.a(colors), content, composer, 56);
    }

    /**
     * The back handler composable (state, enabled, onBackCancelled, onBackCompleted): accepted;
     * no back gestures reach compositions here.
     */
    public static void d(Object state, boolean enabled, w4.a_2 onBackCancelled, w4.a_2 onBackCompleted, l0.t_2 composer, int changed) {
    }

    /** ScopeMap.remove(key, scope): drops scope from the scopes observing key. */
    public static void K(h.k0 map, Object key, Object scope) {
        Object value = map.k(key);
        if (value == null || value == scope) {
            return;
        }
        if (value instanceof java.util.Collection) {
            ((java.util.Collection) value).remove(scope);
            if (((java.util.Collection) value).isEmpty()) {
                return;
            }
        }
        map.m(key, value);
    }

    /** ScopeMap.removeScope(scope): drops scope from the values of every key, and keys left with none. */
    public static void L(h.k0 map, Object scope) {
        java.util.ArrayList<Object> keys = new java.util.ArrayList<>();
        for (int slot = 0; slot < map.b.length; slot++) {
            if (((map.a[slot >> 3] >> ((slot & 7) << 3)) & 0xFFL) < 128L) {
                keys.add(map.b[slot]);
            }
        }
        for (Object key : keys) {
            K(map, key, scope);
        }
    }
}
