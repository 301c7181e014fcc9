package app.statusbar;

/** The background blur radius (px) a window had, kept so it can be scaled and restored. */
public final class WindowBlurSpec {
    public final Integer radius;

    public WindowBlurSpec(Integer radius) {
        this.radius = radius;
    }
}
