package app.hook;

/** The status a hook reports for one feature: its state (applied, degraded, waiting) and why. */
public final class FeatureStatus {
    public final String feature;
    public final String state;
    public final String reason;

    public FeatureStatus(String feature, String state, String reason) {
        this.feature = feature;
        this.state = state;
        this.reason = reason;
    }
}
