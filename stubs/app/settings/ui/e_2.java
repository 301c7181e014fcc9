// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope as CanvasDrawScope implements it (an i1.e_2; c = size, read from the DrawContext).
package app.settings.ui;

public interface e_2 extends i1.e_2 {
    @Override
    default long c() {
        return ((SettingsControls) D()).getSize();
    }
}
