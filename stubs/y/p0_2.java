// Stand-in for a Compose foundation drag observer under the name y.p0_2 (d = onDrag with the packed offset delta).
package y;

public interface p0_2 {
    void d(long delta);
}
