// Stand-in for androidx.compose.runtime.internal.ComposableLambda under the name composable.ComposableLambda (every t0.f_2 is one).
package composable;

public interface ComposableLambda extends w4.e_2 {
    Object invoke(Object composer, Object changed);
}
