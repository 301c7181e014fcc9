// Stand-in for androidx.navigationevent compose NavigationEventState holder (transition state in a).
package v3;

import l0.h_2;
import l0.k1_2;

/** Holds the current back-gesture transition state (a u3.l_2) in the state a. */
public final class e_2 {
    public final k1_2 a = new k1_2(new u3.l_2(), h_2.j);
}
