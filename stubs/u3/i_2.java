// Stand-in for the navigation-event info "none" object of androidx navigationevent.
package u3;

/** The empty navigation-event info a dispatcher starts with. */
public final class i_2 {
}
