// Stand-in for androidx.lifecycle.LifecycleOwner.
package androidx.lifecycle;

/** Something that has a lifecycle; passed to observers as the source of an event. */
public interface t_2 {
}
