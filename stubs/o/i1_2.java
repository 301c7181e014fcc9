// Stand-in for the wheel-scroll animation step of MouseWheelScrollingLogic: the animation lands on its target, so one step scrolls the whole target through the scope.
package o;

public final class i1_2 implements w4.e_2 {
    public final kotlin.jvm.internal.Ref.FloatRef target;
    public final kotlin.jvm.internal.Ref.ObjectRef animationState;
    public final kotlin.jvm.internal.Ref.ObjectRef delta;
    public final float threshold;
    public final app.statusbar.LayoutRefresher refresher;
    public final float speedLimit;
    public final l2_2 logic;

    /**
     * The completion continuation is ignored here, unlike a Kotlin suspend lambda, which keeps it
     * so it can resume its caller.
     */
    public i1_2(kotlin.jvm.internal.Ref.FloatRef target, kotlin.jvm.internal.Ref.ObjectRef animationState, kotlin.jvm.internal.Ref.ObjectRef delta, float threshold, app.statusbar.LayoutRefresher refresher, float speedLimit, l2_2 logic, p4.c_2 completion) {
        this.target = target;
        this.animationState = animationState;
        this.delta = delta;
        this.threshold = threshold;
        this.refresher = refresher;
        this.speedLimit = speedLimit;
        this.logic = logic;
    }

    @Override
    public Object g(Object scope, Object continuation) {
        j2_2 scrollScope = scope instanceof j2_2 ? (j2_2) scope : new j2_2(logic);
        refresher.scrollBy(scrollScope, target.element);
        target.element = 0.0f;
        return l4.m_2.a;
    }
}
