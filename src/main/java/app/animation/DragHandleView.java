/*
 * Holds every argument of one AnimatedSheetVisibility call, including both change masks, so that g
 * can repeat that call with whatever composer it receives. The constructor assigns each argument
 * as given, so a repeat sees the same objects the first call got.
 */
package app.animation;

/**
 * Re-invokes the animated sheet with the captured arguments. Kind 0 is the restart registered when
 * the hidden sheet returned early, kind 1 the one registered after a full pass; both call again.
 */
public final class DragHandleView implements w4.e_2 {
    public final boolean visible;
    public final long backgroundColor;
    public final float cornerRadius;
    public final float maxWidth;
    public final long outsideMargin;
    public final long insideMargin;
    public final long dragHandleColor;
    public final t0.f_2 container;
    public final z0.q_2 modifier;
    public final boolean dismissEnabled;
    public final w4.a_2 onDismissRequest;
    public final w4.a_2 onDismissFinished;
    public final boolean insetsPaddingEnabled;
    public final boolean dimEnabled;
    public final boolean nestedScrollEnabled;
    public final v2.f_2 insetTop;
    public final t0.f_2 content;
    /**
     * The first change mask of the captured call; g sets bit 1 on it before passing it on.
     */
    public final int changed;
    /**
     * The second change mask goes on through l0.u_2.A without any bit added.
     */
    public final int changed1;
    public final int kind;

    public DragHandleView(boolean visible, long backgroundColor, float cornerRadius, float maxWidth,
            long outsideMargin, long insideMargin, long dragHandleColor, t0.f_2 container, z0.q_2 modifier,
            boolean dismissEnabled, w4.a_2 onDismissRequest, w4.a_2 onDismissFinished, boolean insetsPaddingEnabled,
            boolean dimEnabled, boolean nestedScrollEnabled, v2.f_2 insetTop, t0.f_2 content, int changed,
            int changed1, int kind) {
        this.visible = visible;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.maxWidth = maxWidth;
        this.outsideMargin = outsideMargin;
        this.insideMargin = insideMargin;
        this.dragHandleColor = dragHandleColor;
        this.container = container;
        this.modifier = modifier;
        this.dismissEnabled = dismissEnabled;
        this.onDismissRequest = onDismissRequest;
        this.onDismissFinished = onDismissFinished;
        this.insetsPaddingEnabled = insetsPaddingEnabled;
        this.dimEnabled = dimEnabled;
        this.nestedScrollEnabled = nestedScrollEnabled;
        this.insetTop = insetTop;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        // The integer given to g is only cast and passed to getClass, which throws on null; both
        // masks come from the fields instead.
        l0.t_2 composer = (l0.t_2) composerObj;
        ((Integer) changedObj).getClass();
        // Arguments pass in their captured order, with the composer inserted before the masks. For
        // example, a stored changed of 0x30 goes on as 0x31 through l0.u_2.A, and changed1 goes
        // through A as it is.
        SheetComponentsKt.AnimatedSheetVisibility(this.visible, this.backgroundColor, this.cornerRadius, this.maxWidth,
                this.outsideMargin, this.insideMargin, this.dragHandleColor, this.container, this.modifier,
                this.dismissEnabled, this.onDismissRequest, this.onDismissFinished, this.insetsPaddingEnabled,
                this.dimEnabled, this.nestedScrollEnabled, this.insetTop, this.content, composer,
                l0.u_2.A(this.changed | 1), l0.u_2.A(this.changed1));
        // Each call returns the same l4.m_2.a object as its result.
        return l4.m_2.a;
    }
}
