package app.animation;

/**
 * Defaults that the sheet wrapper in SliderKt fills in for arguments its caller left out.
 */
public final class SliderDefaults {
    /** Step count of the wrapper; the sheet has no steps, so none. */
    public static final int DefaultSteps = 0;
    /** The sheet's outside margin, a packed DpSize of 0 dp by 0 dp. */
    public static final long DefaultThumbColor = 0L;

    private SliderDefaults() {
    }
}
