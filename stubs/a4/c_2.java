// Stand-in for kotlin.KotlinNothingValueException (thrown after a call that never returns).
package a4;

public class c_2 extends RuntimeException {
    public c_2() {
    }
}
