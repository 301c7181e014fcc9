// Stand-in for the R8 RecordTag under the name ui.ColorUtils; an a1.a_2.
package ui;

public abstract class ColorUtils extends a1.a_2 {
}
