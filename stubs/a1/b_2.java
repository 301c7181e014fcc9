// Stand-in for an R8-merged class: androidx.compose.animation.core.VectorizedFloatAnimationSpec (new b_2(tween); g value, j velocity), the back-navigation dispatcher (new b_2(); d fallback, e info, f callbacks, g inputs; e(callback) adds a callback, f(input, priority) adds an input) and a holder whose f is read by the emoji2 code.
package a1;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class b_2 {
    /** The tween of the animation spec. */
    public final k.b0_2 spec;
    /** Back dispatcher: run when no enabled callback takes a back press. */
    public Object d;
    /** Back dispatcher: the current navigation-event info. */
    public Object e;
    /** Back dispatcher: the callbacks (a LinkedHashSet); elsewhere the held value. */
    public Object f;
    /** Back dispatcher: the inputs (a LinkedHashSet). */
    public Object g;

    public b_2(k.b0_2 spec) {
        this.spec = spec;
    }

    public b_2() {
        this.spec = null;
    }

    /** MetadataRepo(typeface, metadata): d = the typeface, e = the metadata, f = the root of the emoji trie. */
    public b_2(android.graphics.Typeface typeface, Object metadata) {
        this.spec = null;
        this.d = typeface;
        this.e = metadata;
        this.f = new o3.r_2();
    }

    /** getValueFromNanos. */
    public final k.q_2 g(long playTimeNanos, k.q_2 initialValue, k.q_2 targetValue, k.q_2 initialVelocity) {
        return new k.q_2(spec.value(playTimeNanos, initialValue.a, targetValue.a));
    }

    /** getVelocityFromNanos. */
    public final k.q_2 j(long playTimeNanos, k.q_2 initialValue, k.q_2 targetValue, k.q_2 initialVelocity) {
        return new k.q_2(spec.velocity(playTimeNanos, initialValue.a, targetValue.a, initialVelocity.a));
    }

    /** addCallback: the newest callback is asked first. */
    @SuppressWarnings("unchecked")
    public final void e(u3.h_2 callback) {
        ((LinkedHashSet) f).add(callback);
    }

    /** addInput: back presses from the input are dispatched here; priority is the input's own. */
    @SuppressWarnings("unchecked")
    public final void f(u3.n_2 input, int priority) {
        ((LinkedHashSet) g).add(input);
        input.c = this::dispatchBack;
    }

    /** A back press: the newest enabled callback that can act takes it, otherwise the fallback runs. */
    @SuppressWarnings("unchecked")
    final void dispatchBack() {
        List callbacks = new ArrayList((LinkedHashSet) f);
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            u3.h_2 callback = (u3.h_2) callbacks.get(i);
            if (callback.b && run(callback)) {
                return;
            }
        }
        run(d);
    }

    private static boolean run(Object action) {
        if (action instanceof w4.a_2) {
            ((w4.a_2) action).a();
            return true;
        }
        if (action instanceof Runnable) {
            ((Runnable) action).run();
            return true;
        }
        return false;
    }
}
