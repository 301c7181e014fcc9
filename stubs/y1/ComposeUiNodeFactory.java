// Stand-in for the ComposeUiNode constructor function type under the name y1.ComposeUiNodeFactory; the object is a y1.y_2.
package y1;

public interface ComposeUiNodeFactory extends w4.a_2 {
}
