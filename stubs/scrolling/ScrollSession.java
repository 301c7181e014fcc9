// Stand-in for the scroll scope of androidx.compose.foundation.gestures.ScrollingLogic (logic = the logic it scrolls through).
package scrolling;

public class ScrollSession {
    public final ScrollLogic logic;

    public ScrollSession(ScrollLogic logic) {
        this.logic = logic;
    }
}
