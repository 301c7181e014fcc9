// Stand-in for kotlinx.coroutines.CancellableContinuation under the name i5.t_2 (q = resume with a value).
package i5;

public interface t_2 {
    void q(Object value);
}
