// Stand-in for a foundation default value made by new y0_2() (the default of a composition local, e.g. OverscrollConfiguration()).
package m;

public final class y0_2 {
}
