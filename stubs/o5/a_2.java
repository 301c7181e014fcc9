// Stand-in for an easing constant of the component library (a; the stand-in curve is FastOutSlowIn).
package o5;

public final class a_2 {
    public static final app.hook.gk a = new app.hook.gk(0.4F, 0.0F, 0.2F, 1.0F);
}
