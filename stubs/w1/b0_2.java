// Stand-in for a SubcomposeLayout slot's node state (g = whether its content is active).
package w1;

public class b0_2 {
    public l0.b1_2 g;
}
