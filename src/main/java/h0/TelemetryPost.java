package h0;

import app.hook.StatusTextStore;
import app.statusbar.PuzzleState;
import app.statusbar.TelemetrySampler;
import app.statusbar.TelemetryValues;

import java.util.Locale;

/**
 * Publishes one telemetry sample on the main thread: a sample from an older sampler generation
 * is dropped; otherwise the enabled items (temperatures 0, power/current 1, net speed 2) are
 * formatted and become the status text, one item per line, and the status-bar text views show it.
 */
public final class TelemetryPost implements Runnable {
    public final int generation;
    public final TelemetryValues values;

    public TelemetryPost(int generation, TelemetryValues values) {
        this.generation = generation;
        this.values = values;
    }

    @Override
    public final void run() {
        PuzzleState config = TelemetrySampler.config;
        if (this.generation != TelemetrySampler.generation || config == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int item = 0; item <= 2; item++) {
            if (!config.isEnabled(item)) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(this.values.format(item, config, Locale.ROOT));
        }
        StatusTextStore.currentText = text.toString();
        StatusTextStore.updatePending = false;
        StatusTextStore.refresh(false);
    }
}
