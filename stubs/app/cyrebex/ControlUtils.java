// Stand-in for ComponentActivity's back-invoker wiring (at creation, the back dispatcher is bound to the window's OnBackInvokedDispatcher) under the name app.cyrebex.ControlUtils.
package app.cyrebex;

public final class ControlUtils implements Runnable {
    public final BackInvokeRegistry registry;
    public final HostActivity activity;

    public ControlUtils(BackInvokeRegistry registry, HostActivity activity) {
        this.registry = registry;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.registry.register(this.activity.getOnBackInvokedDispatcher());
    }
}
