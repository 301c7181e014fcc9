// Stand-in for the foundation-layout element r.m1_2 under the name r.LayoutElement.
package r;

public final class LayoutElement extends m1_2 {
}
