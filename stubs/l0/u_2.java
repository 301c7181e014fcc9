// Stand-in for the runtime's top-level functions as R8 merged them: Updater.set, state factories, effects, CompositionLocalProvider, updateChangedFlags.
package l0;

import java.util.List;
import java.util.Objects;

public final class u_2 {
    private u_2() {
    }

    /** Updater.set(value, setter): keeps value in the next slot; no node tree is built, so the setter is not run. */
    public static final void x(Object value, t_2 composer, Object setter) {
        Object old = composer.L();
        if (composer.S || !Objects.equals(old, value)) {
            composer.g0(value);
        }
    }

    /** Updater.set(compositeKeyHash, setter). */
    public static final void p(t_2 composer, int keyHash, Object setter) {
        x(keyHash, composer, setter);
    }

    /** Updater.reconcile(block) on the current node: there is no node, so nothing runs. */
    public static final void t(t_2 composer, Object block) {
    }

    /**
     * updateChangedFlags: for the flags of a restarted call, each parameter marked "different"
     * (bits 10 in its 3-bit field) becomes "same" (01); every other bit stays.
     */
    public static final int A(int flags) {
        int result = flags;
        for (int shift = 1; shift <= 28; shift += 3) {
            if (((flags >>> shift) & 3) == 2) {
                result ^= 3 << shift;
            }
        }
        return result;
    }

    /** mutableStateOf(value) with the structural equality policy. */
    public static final k1_2 r(Object value) {
        return new k1_2(value, h_2.j);
    }

    /** rememberUpdatedState(value): one remembered state that every composition sets to value. */
    public static final b1_2 v(Object value, t_2 composer) {
        Object state = composer.L();
        if (state == o_2.a) {
            state = r(value);
            composer.g0(state);
        }
        b1_2 result = (b1_2) state;
        result.setValue(value);
        return result;
    }

    /** derivedStateOf(calculation) */
    public static final h0_2 m(w4.a_2 calculation) {
        return new h0_2(calculation);
    }

    /** The coroutine scope that rememberCoroutineScope remembers: main-thread dispatch. */
    public static final Object k(t_2 composer) {
        return f5.y_2.a(k5.n_2.a.i);
    }

    /** LaunchedEffect(key, block): launched after the composition, relaunched when key changes. */
    public static final void e(Object key, t_2 composer, w4.e_2 block) {
        composer.effect(0, new Object[]{key}, block);
    }

    /** LaunchedEffect(key1, key2, block) */
    public static final void d(Object key1, Object key2, w4.e_2 block, t_2 composer) {
        composer.effect(0, new Object[]{key1, key2}, block);
    }

    /** DisposableEffect(key, effect): runs after the composition; its result is disposed when the key changes or the effect leaves. */
    public static final void c(Object key, w4.c_2 effect, t_2 composer) {
        composer.effect(1, new Object[]{key}, effect);
    }

    /** SideEffect(effect): runs after every composition. */
    public static final void f(w4.a_2 effect, t_2 composer) {
        composer.after(effect::a);
    }

    /** Removes the slots from start up to end from a group's slot list. */
    public static final void g(Object slots, int start, int end) {
        List list = (List) slots;
        int from = Math.max(0, Math.min(start, list.size()));
        int to = Math.max(from, Math.min(end, list.size()));
        list.subList(from, to).clear();
    }

    /** CompositionLocalProvider(value, content) */
    public static final void a(runtime.ProvidedValue value, w4.e_2 content, t_2 composer, int flags) {
        b(new runtime.ProvidedValue[]{value}, content, composer, flags);
    }

    /** CompositionLocalProvider(values, content) */
    public static final void b(runtime.ProvidedValue[] values, w4.e_2 content, t_2 composer, int flags) {
        composer.provide(values, () -> content.g(composer, (flags >> 3) & 14));
    }
}
