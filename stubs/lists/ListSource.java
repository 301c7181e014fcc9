// Stand-in for kotlin.jvm.functions.Function1 under the name lists.ListSource (invoke); a w4.c_2.
package lists;

public interface ListSource extends w4.c_2 {
    default Object invoke(Object p1) {
        return h(p1);
    }
}
