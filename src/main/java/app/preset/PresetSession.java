/*
 * Pairs a preset context with a signal object. close() sends the unit value m_2.a through that
 * signal and does not call the context's own close().
 */
package app.preset;

import h5.j_2;

import l4.m_2;

public final class PresetSession implements b0.g_2 {
    public final PresetContext preset;
    public final h5.c_2 closeSignal;

    public PresetSession(PresetContext preset) {
        this.preset = preset;
        closeSignal = j_2.a(0, 7, null);
    }

    @Override
    public final void close() {
        closeSignal.s(m_2.a);
    }
}
