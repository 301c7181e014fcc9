// Stand-in for the component library's colour-scheme mode enum (read from t5.k_2.a).
package t5;

/** The colour-scheme mode a theme may provide; null when none is provided. */
public enum a_2 {
    System,
    Light,
    Dark
}
