// Stand-in for androidx.compose.ui.graphics.Shape under the name graphics.Shape (every g1.i0_2 is one; createOutline gives the bounding rectangle).
package graphics;

public interface Shape {
    /** The outline at a packed size (width and height as floats in the high and low 32 bits): here its bounding rectangle. */
    default Object createOutline(long size, v2.m_2 layoutDirection, v2.c_2 density) {
        return new f1.c_2(0.0F, 0.0F, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size));
    }
}
