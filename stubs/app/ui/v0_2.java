// Stand-in for the component library's bottom-sheet drag-stop lambda: launches the sheet's app.animation.SwipeDismissSettle.
package app.ui;

/**
 * On drag stop (argument: the velocity, px/s): marks the sheet as settling and launches
 * SwipeDismissSettle with the captured states, keeping its job where the nested-scroll connection
 * cancels it.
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
        v2.c_2 px = density;
        androidx.compose.ui.unit.Density sheetDensity = new androidx.compose.ui.unit.Density() {
            @Override
            public float b() {
                return px.b();
            }

            @Override
            public float m() {
                return px.m();
            }
        };
        dismissingState.setValue(Boolean.TRUE);
        app.animation.SwipeDismissSettle settle = new app.animation.SwipeDismissSettle(dragOffsetY, sheetDensity,
                dismissEnabled, velocity, () -> {
                    onDismissRequest.a();
                    return kotlin.Unit.INSTANCE;
                }, () -> (float) sheetHeightPx.g(), (androidx.compose.runtime.MutableFloatState) dimAlpha,
                (androidx.compose.runtime.MutableState) dismissingState,
                (androidx.compose.runtime.MutableState) screenHeightState, offset -> {
                    onDragDelta.h(offset);
                    return kotlin.Unit.INSTANCE;
                });
        ((l0.b1_2) jobState).setValue(f5.y_2.q((f5.v_2) coroutineScope, null, settle, 3));
        return l4.m_2.a;
    }
}
