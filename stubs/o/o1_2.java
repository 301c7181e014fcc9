// Stand-in for a merged lambda of the foundation gestures made by new o1_2(pointerInputScope, kind) (holds the scope it was made for).
package o;

public final class o1_2 {
    public final Object scope;
    public final int kind;

    public o1_2(Object scope, int kind) {
        this.scope = scope;
        this.kind = kind;
    }
}
