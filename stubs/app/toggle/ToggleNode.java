// Stand-in for the toggleable modifier node under the name app.toggle.ToggleNode (checked; toggleState = the state it sets).
package app.toggle;

import java.util.concurrent.atomic.AtomicBoolean;

public class ToggleNode {
    public final AtomicBoolean toggleState = new AtomicBoolean();
    public boolean checked;
}
