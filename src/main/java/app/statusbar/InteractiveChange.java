package app.statusbar;

/**
 * Posted to the main thread when the screen turns interactive (kind 1) or not (kind 0). It is
 * dropped when the sampler has moved on to another generation in the meantime.
 */
public final class InteractiveChange implements Runnable {
    public final int generation;
    public final int kind;

    public InteractiveChange(int generation, int kind) {
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (TelemetrySampler.generation != this.generation) {
            return;
        }
        TelemetrySampler.interactive = this.kind == 1;
    }
}
