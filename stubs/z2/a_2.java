// Stand-in for the owner type of the library's event registry (EventRegistry.owner).
package z2;

/** An owner of events. */
public interface a_2 {
}
