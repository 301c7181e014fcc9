// Stand-in for the layout parameter type a container composable takes (as one version names it).
package material;

/** A container layout parameter. */
public interface LayoutSpec {
}
