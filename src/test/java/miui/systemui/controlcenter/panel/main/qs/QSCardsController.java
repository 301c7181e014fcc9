package miui.systemui.controlcenter.panel.main.qs;

import android.content.Context;
import android.view.View;

/** Test fake of the control-center plugin's card controller (a host class), holding the hooked tile size. */
public class QSCardsController extends View {
    public QSCardsController(Context context) {
        super(context);
    }

    public float getTileSize() {
        return 0f;
    }
}
