package miui.systemui.controlcenter.qs.tileview;

import android.content.Context;
import android.widget.FrameLayout;

/** Test fake of the control-center plugin's tile view (a host class): its tile's spec and the hooked attach. */
public class QSTileItemView extends FrameLayout {
    private final String tileSpec;

    public QSTileItemView(Context context, String tileSpec) {
        super(context);
        this.tileSpec = tileSpec;
    }

    public String getTileSpec() {
        return tileSpec;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
