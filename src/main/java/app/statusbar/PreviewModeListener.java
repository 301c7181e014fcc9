package app.statusbar;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;

import com.xtjm.fusionstatusbar.MainActivity;

/**
 * The preview mode of the status-bar preview: the first choice shows the icons light on the dark
 * backdrop, any other one shows them dark on a clear surface.
 */
public final class PreviewModeListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public PreviewModeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        View checked = group.findViewById(checkedId);
        boolean dark = checked == null || group.indexOfChild(checked) == 0;
        MainActivity owner = this.activity;
        if (owner.previewBackdrop != null) {
            owner.previewBackdrop.setVisibility(dark ? View.VISIBLE : View.INVISIBLE);
        }
        if (owner.previewView != null) {
            owner.previewView.setTintColor(dark ? Color.WHITE : Color.BLACK);
        }
    }
}
