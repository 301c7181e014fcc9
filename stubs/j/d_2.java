// Stand-in for androidx.compose.animation.EnterExitTransitionKt (a = fadeIn(spec), b = fadeOut(spec)); the transitions are plain data.
package j;

public final class d_2 {
    /** fadeIn(animationSpec): from alpha 0. */
    public static Fade a(Object animationSpec, int defaults) {
        return new Fade(true, 0.0F, animationSpec);
    }

    /** fadeOut(animationSpec): to alpha 0. */
    public static Fade b(Object animationSpec, int defaults) {
        return new Fade(false, 0.0F, animationSpec);
    }

    /** An enter (fade in) or exit (fade out) transition. */
    public static final class Fade {
        public final boolean enter;
        public final float alpha;
        public final Object animationSpec;

        Fade(boolean enter, float alpha, Object animationSpec) {
            this.enter = enter;
            this.alpha = alpha;
            this.animationSpec = animationSpec;
        }
    }
}
