// Stand-in for a foundation-layout modifier element without parameters (appended to row children).
package r;

public class m1_2 implements z0.q_2 {
}
