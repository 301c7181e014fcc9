// Stand-in for the Compose foundation text-field selection state under the name j0.d1_2 (only handed to the selection composables of y.g0_2).
package j0;

public final class d1_2 {
    /** Whether the field currently shows its selection handles. */
    public boolean a;
}
