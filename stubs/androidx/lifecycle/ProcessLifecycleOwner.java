// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (fields as the Kotlin file reads them).
package androidx.lifecycle;

/**
 * The lifecycle of the whole process. d counts started activities and e resumed ones; f records
 * that a pause was sent and g that a stop was sent; i is the registry the events go through.
 */
public final class ProcessLifecycleOwner implements t_2 {
    public int d;
    public int e;
    public boolean f = true;
    public boolean g = true;
    public final LifecycleRegistry i = new LifecycleRegistry(this);
}
