package app.statusbar;

/** The name some files use for ThemeApplier's blur helpers and per-view blur state. */
public abstract class BlurHelper extends ThemeApplier {
}
