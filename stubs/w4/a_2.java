// Stand-in for kotlin.jvm.functions.Function0 (invoke as a).
package w4;

public interface a_2 {
    Object a();
}
