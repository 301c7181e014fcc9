// Stand-in for the navigation-bar modifier node under the name app.navbar.NavBarNode (pendingUpdate = the queued update).
package app.navbar;

public class NavBarNode extends app.modifier.ModifierNode {
    public Object pendingUpdate;
}
