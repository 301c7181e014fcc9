// Stand-in for kotlin.jvm.functions.Function2 under the name w4.Function2 (invoke); a functions.Function2 and a w4.e_2.
package w4;

public interface Function2 extends functions.Function2 {
}
