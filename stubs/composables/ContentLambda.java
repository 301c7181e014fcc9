// Stand-in for kotlin.jvm.functions.Function2 under the name composables.ContentLambda (invoke); a w4.e_2.
package composables;

public interface ContentLambda extends w4.e_2 {
    default Object invoke(Object p1, Object p2) {
        return g(p1, p2);
    }
}
