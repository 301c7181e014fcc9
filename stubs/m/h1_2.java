// Stand-in for a foundation default value made by new h1_2(0) (the default of a composition local).
package m;

public final class h1_2 {
    public final int value;

    public h1_2(int value) {
        this.value = value;
    }
}
