// Stand-in for the scroll scope of ScrollingLogic (a = the logic it scrolls through).
package o;

public final class j2_2 {
    public final l2_2 a;

    public j2_2(l2_2 logic) {
        this.a = logic;
    }
}
