// Stand-in for a selectable text node under the name o2.SelectableNode (registry.current = the active node, delegate = where layout updates go).
package o2;

import java.util.concurrent.atomic.AtomicReference;

public final class SelectableNode {
    public final Registry registry;
    public final Delegate delegate = new Delegate();
    public SelectionState state;

    public SelectableNode(Registry registry) {
        this.registry = registry;
    }

    /** The nodes' registry: current is the active node. */
    public static final class Registry {
        public final AtomicReference current = new AtomicReference();
    }

    /** Keeps the latest layout update. */
    public static final class Delegate {
        public Object[] last;

        public void update(Object state, Object callback, Object textLayout, Object positionProvider, Object bounds, Object decorationBounds) {
            last = new Object[]{state, callback, textLayout, positionProvider, bounds, decorationBounds};
        }
    }
}
