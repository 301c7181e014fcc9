package h0;

import app.hook.StatusTextStore;
import app.statusbar.PuzzleState;
import app.statusbar.TelemetrySampler;
import app.statusbar.TelemetryValues;

import java.util.Locale;

/**
 * Publishes one telemetry sample on the main thread: a sample from an older sampler generation
 * is dropped; otherwise the enabled items (temperatures 0, power/current 1, net speed 2) are
 * formatted, each item's text goes to its status-bar view, and all of them, one per line, become
 * the status text.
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
        String[] items = new String[3];
        for (int item = 0; item <= 2; item++) {
            if (!config.isEnabled(item)) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            items[item] = this.values.format(item, config, Locale.ROOT);
            text.append(items[item]);
        }
        StatusTextStore.itemTexts = items;
        StatusTextStore.currentText = text.toString();
        StatusTextStore.updatePending = false;
        StatusTextStore.refresh(false);
    }
}
