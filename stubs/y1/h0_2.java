// Stand-in for androidx.compose.ui.graphics.drawscope.ContentDrawScope as the layout node's draw scope (a = drawContent); an i1.e_2.
package y1;

public interface h0_2 extends i1.e_2 {
    void a();
}
