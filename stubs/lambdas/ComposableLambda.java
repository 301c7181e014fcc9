// Stand-in for androidx.compose.runtime.internal.ComposableLambda under the name lambdas.ComposableLambda (every t0.f_2 is one).
package lambdas;

public interface ComposableLambda extends w4.e_2 {
}
