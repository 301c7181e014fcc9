// Stand-in for androidx.navigationevent NavigationEventTransitionState (idle when a plain instance).
package u3;

/** A back-gesture transition state; a plain instance means idle. */
public class l_2 {
}
