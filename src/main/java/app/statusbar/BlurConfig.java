package app.statusbar;

/**
 * The settings app's own blur look: whether it is on, the blur radius in dp, how far the content
 * behind is dimmed (0..1), its saturation (1 unchanged), a tint colour with its alpha (0..1), the
 * corner radius in dp, the scale the content is blurred at (0..1) and the alpha of the noise layer
 * (0..1). Immutable; copy builds a changed one.
 */
public final class BlurConfig {
    public final boolean enabled;
    public final int radius;
    public final float dimAmount;
    public final float saturation;
    public final int tintColor;
    public final float tintAlpha;
    public final int cornerRadius;
    public final float scale;
    public final float noiseAlpha;

    public BlurConfig(boolean enabled, int radius, float dimAmount, float saturation, int tintColor, float tintAlpha, int cornerRadius, float scale, float noiseAlpha) {
        this.enabled = enabled;
        this.radius = Math.max(0, radius);
        this.dimAmount = clamp01(dimAmount);
        this.saturation = Math.max(0.0f, saturation);
        this.tintColor = tintColor;
        this.tintAlpha = clamp01(tintAlpha);
        this.cornerRadius = Math.max(0, cornerRadius);
        // A scale of 0 would blur nothing at all, so the smallest kept value is 1%.
        this.scale = Math.max(0.01f, Math.min(1.0f, scale));
        this.noiseAlpha = clamp01(noiseAlpha);
    }

    public static float clamp01(float value) {
        return Float.isNaN(value) ? 0.0f : Math.max(0.0f, Math.min(1.0f, value));
    }

    public final BlurConfig copy(boolean enabled, int radius, float dimAmount, float saturation, int tintColor, float tintAlpha, int cornerRadius, float scale, float noiseAlpha) {
        return new BlurConfig(enabled, radius, dimAmount, saturation, tintColor, tintAlpha, cornerRadius, scale, noiseAlpha);
    }
}
