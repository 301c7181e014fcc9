package platform;

/** The tap callbacks a gesture-handling TaskQueue hands on to (a tap and a long press, in view pixels). */
public interface GestureCallbacks {
    void onTap(float x, float y);

    void onLongPress(float x, float y);
}
