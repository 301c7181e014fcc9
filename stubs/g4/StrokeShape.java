// Stand-in for the component library's smooth capsule shape.
package g4;

/** A capsule: fully rounded ends. */
public final class StrokeShape implements g1.i0_2 {
}
