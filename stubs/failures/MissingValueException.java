// Stand-in for kotlin.KotlinNothingValueException under the name failures.MissingValueException; an a4.c_2.
package failures;

public final class MissingValueException extends a4.c_2 {
    public MissingValueException() {
    }
}
