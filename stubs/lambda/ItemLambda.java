// Stand-in for kotlin.jvm.functions.Function4 under the name lambda.ItemLambda (invoke); a w4.g_2.
package lambda;

public interface ItemLambda extends w4.g_2 {
    default Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return m(p1, p2, p3, p4);
    }
}
