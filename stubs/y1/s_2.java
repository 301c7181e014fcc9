// Stand-in for the enum of layout-node invalidation kinds (only ordinal() is read).
package y1;

public enum s_2 {
    a, b, c, d
}
