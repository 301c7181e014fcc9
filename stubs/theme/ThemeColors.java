// Stand-in for the component library's ColorScheme under the name one version uses (accent = primary); t5.b_2 implements it.
package theme;

/** Theme colours as read through ThemeLocals.COLORS. */
public interface ThemeColors {
    long accent();
}
