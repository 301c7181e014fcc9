// Stand-in for kotlin.jvm.functions.Function3 under the name toolbar.ToolbarContent (invoke as render); a w4.f_2.
package toolbar;

public interface ToolbarContent extends w4.f_2 {
    default Object render(Object p1, Object p2, Object p3) {
        return c(p1, p2, p3);
    }
}
