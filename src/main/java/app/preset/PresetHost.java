/*
 * Runs preset sessions one at a time and draws whichever session is current. runSession wraps the
 * context in a PresetSession and executes a d0.i_2 block holding this host and that session under
 * the shared mutex, so concurrent callers are serialised. renderPresets reads the session from
 * stateHolder, which starts as null. Until a session is present, it draws nothing and only
 * re-registers itself for the next pass.
 */
package app.preset;

import f5.y_2;

import l0.k1_2;
import l0.t_2;
import l0.u_2;
import l0.v1_2;

import l4.m_2;

import m.x0_2;

import r4.i_2;

public final class PresetHost implements PresetRunner {
    public final t0.f_2 settingsStore;
    public final x0_2 mutex;
    public final k1_2 stateHolder;

    public PresetHost(t0.f_2 settingsStore) {
        this.settingsStore = settingsStore;
        mutex = new x0_2();
        // Starts as null, so renderPresets draws nothing until a session is stored here.
        stateHolder = u_2.r(null);
    }

    @Override
    public final Object runSession(PresetContext context, i_2 continuation) {
        PresetSession session = new PresetSession(context);
        d0.i_2 runSessionLambda = new d0.i_2(this, session, null, 1);
        x0_2 mutex = this.mutex;
        mutex.getClass();
        // Suspends until the mutex block finishes. getClass on the local copy throws
        // NullPointerException at once if the mutex is null.
        Object result = y_2.e(new sync.MutexBlock(mutex, runSessionLambda, null), continuation);
        // The suspension marker must be passed back unchanged; any other result is replaced by the
        // unit value m_2.a.
        if (result == q4.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return m_2.a;
    }

    public final void renderPresets(w4.a_2 content, t_2 composer, int changed) {
        composer.X(723898654);
        // Bit value 32 means composer.f reported this host as changed, 16 otherwise, merged with
        // the caller's flags. For example, changed 0 with an unchanged host gives 16, and 16 &
        // 0x13 is 16, not 18, so the body runs.
        int dirty = (composer.f(this) ? 32 : 16) | changed;
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            PresetSession session = (PresetSession) stateHolder.getValue();
            if (session == null) {
                v1_2 scope = composer.r();
                if (scope != null) {
                    // With no session, the restart lambda is registered with variant 0 and the
                    // method returns before the later registration.
                    scope.d = new PresetHostLambda(this, content, changed, 0);
                    return;
                }
                return;
            }
            PresetContext context = session.preset;
            Integer flags = 384;
            // Flags 384 are passed along with the session, its context and the caller's content.
            settingsStore.j(session, context, content, composer, flags);
        } else {
            composer.R();
        }
        v1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new PresetHostLambda(this, content, changed, 1);
        }
    }
}
