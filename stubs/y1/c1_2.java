// Stand-in for a node coordinator's draw block (a Function0).
package y1;

public interface c1_2 extends w4.a_2 {
}
