// Stand-in for the component library's bottom-sheet drag-stop lambda: dismiss or settle back, by offset and velocity.
package app.ui;

/**
 * On drag stop (argument: the velocity, px/s): dismisses when dismissing is enabled and the fling
 * is fast downwards (over 800 dp/s) or the sheet is past 150 dp and not flung back up; otherwise
 * the sheet settles back to 0. Animations land on their target at once.
 */
public final class v0_2 implements w4.c_2 {
    public final Object jobState;
    public final l0.b1_2 dismissingState;
    public final Object coroutineScope;
    public final k.d_2 dragOffsetY;
    public final v2.c_2 density;
    public final boolean dismissEnabled;
    public final w4.a_2 onDismissRequest;
    public final l0.h1_2 sheetHeightPx;
    public final Object dimAlpha;
    public final Object screenHeightState;
    public final w4.c_2 onDragDelta;

    public v0_2(Object jobState, l0.b1_2 dismissingState, Object coroutineScope, k.d_2 dragOffsetY, v2.c_2 density,
                boolean dismissEnabled, w4.a_2 onDismissRequest, l0.h1_2 sheetHeightPx, Object dimAlpha,
                Object screenHeightState, w4.c_2 onDragDelta) {
        this.jobState = jobState;
        this.dismissingState = dismissingState;
        this.coroutineScope = coroutineScope;
        this.dragOffsetY = dragOffsetY;
        this.density = density;
        this.dismissEnabled = dismissEnabled;
        this.onDismissRequest = onDismissRequest;
        this.sheetHeightPx = sheetHeightPx;
        this.dimAlpha = dimAlpha;
        this.screenHeightState = screenHeightState;
        this.onDragDelta = onDragDelta;
    }

    @Override
    public Object h(Object velocityObj) {
        float velocity = ((Number) velocityObj).floatValue();
        float offset = ((Number) dragOffsetY.e()).floatValue();
        float threshold = density.v(150.0f);
        float velocityThreshold = density.v(800.0f);
        boolean dismiss = dismissEnabled
                && (velocity > velocityThreshold || (offset > threshold && velocity > -velocityThreshold));
        float target = dismiss ? (float) sheetHeightPx.g() : 0.0f;
        dragOffsetY.state.setValue(target);
        onDragDelta.h(target);
        if (dismiss) {
            dismissingState.setValue(Boolean.TRUE);
            onDismissRequest.a();
        }
        return l4.m_2.a;
    }
}
