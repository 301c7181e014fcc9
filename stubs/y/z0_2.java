// Stand-in for the Compose foundation TextLayoutResultProxy under the name y.z0_2 (a = the text layout result).
package y;

public final class z0_2 {
    public final Object a;

    public z0_2(Object layoutResult) {
        this.a = layoutResult;
    }
}
