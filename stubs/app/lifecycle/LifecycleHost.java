// Stand-in for androidx.lifecycle.LifecycleOwner with its getLifecycle under the name app.lifecycle.LifecycleHost (f = the lifecycle); an androidx.lifecycle.t_2.
package app.lifecycle;

public interface LifecycleHost extends androidx.lifecycle.t_2 {
    androidx.lifecycle.v_2 f();
}
