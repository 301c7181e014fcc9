/*
 * Supplies a boolean chosen by kind: the config field, read live on each call, or a constant.
 */
package app.statusbar;

import java.util.function.BooleanSupplier;

/**
 * Supplies {@code SystemStartConfig.config.screenshotClipboardEnabled} for kind 0 and {@code true} otherwise.
 */
public final class FlagSupplier implements BooleanSupplier {
    public final int kind;

    public FlagSupplier(int kind) { this.kind = kind; }

    @Override
    public final boolean getAsBoolean() {
        // Every kind other than 0, negatives included, yields true.
        switch (kind) {
            case 0: return SystemStartConfig.config.screenshotClipboardEnabled;
            default: return true;
        }
    }
}
