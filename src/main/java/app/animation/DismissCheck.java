package app.animation;

/**
 * Maps the sheet's current drag offset and a scroll delta to the new offset. A sheet that may be
 * dismissed follows the finger; one that may not moves down at a tenth of the delta.
 */
public final class DismissCheck implements w4.e_2 {
    public final boolean dismissEnabled;

    public DismissCheck(boolean dismissEnabled) {
        this.dismissEnabled = dismissEnabled;
    }

    @Override
    public final Object g(Object offsetObj, Object deltaObj) {
        float offset = ((Number) offsetObj).floatValue();
        float delta = ((Number) deltaObj).floatValue();
        if (!this.dismissEnabled && delta > 0.0F) {
            delta = delta * 0.1F;
        }
        return Float.valueOf(offset + delta);
    }
}
