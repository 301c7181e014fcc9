/*
 * Lists six theme modes: System, Light, Dark, and a Monet variant of each.
 */
package app.theme;

public enum ThemeMode {
    System,
    Light,
    Dark,
    MonetSystem,
    MonetLight,
    MonetDark
}
