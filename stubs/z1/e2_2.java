// Stand-in for the content-capture manager of AndroidComposeView (b = the ids of the semantics nodes already reported; b.b(id) = contains).
package z1;

public class e2_2 {
    public final Ids b = new Ids();

    /** A set of semantics node ids (b = contains). */
    public static final class Ids extends java.util.HashSet<Integer> {
        public final boolean b(int id) {
            return contains(id);
        }
    }
}
