/*
 * Contract for running a preset session that may suspend, resuming through the given continuation.
 */
package app.preset;

import r4.i_2;

public interface PresetRunner {
    Object runSession(PresetContext session, i_2 continuation);
}
