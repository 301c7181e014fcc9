// Stand-in for the platform view's tap callbacks under the name platform.GestureCallbacks (a tap and a long press, in view pixels).
package platform;

public interface GestureCallbacks {
    void onTap(float x, float y);

    void onLongPress(float x, float y);
}
