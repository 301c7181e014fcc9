/*
 * Seek bar listener whose kind picks the target. Kind 0 resizes a CardStyleView's tile spec from
 * user drags. Any other kind shows a status bar height in MainActivity and applies it. Only
 * progress changes have an effect.
 */
package app.statusbar;

public final class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final android.view.KeyEvent.Callback target;
    public final Object extra;

    public SeekBarListener(android.view.KeyEvent.Callback callback, Object o, int i) {
        kind = i;
        target = callback;
        extra = o;
    }

    @Override
    public final void onProgressChanged(android.widget.SeekBar bar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
                // Only user changes on an enabled bar count. The spec keeps its height, takes
                // progress as its second size value, and passes through the PlacementOperator
                // before being applied.
                if (fromUser && bar.isEnabled()) {
                    app.statusbar.CardStyleView card = (app.statusbar.CardStyleView) target;
                    app.statusbar.PlacementOperator op = (app.statusbar.PlacementOperator) extra;
                    card.applySpec((app.statusbar.TileSpec) op.apply(card.spec.withSize(card.spec.height, progress)));
                }
                break;
            default:
                final com.xtjm.fusionstatusbar.MainActivity activity = (com.xtjm.fusionstatusbar.MainActivity) target;
                // Progress maps to height with an offset of 32: progress 0 shows 32 and progress
                // 16 shows 48.
                final int heightValue = progress + 32;
                ((android.widget.TextView) extra).setText(activity.getString(io.github.yudigaga.fusionstatusbar.R.string.statusbar_height_value, heightValue));
                // The label updates on every change, but the config is written only for user
                // changes made while settings are not loading. So values set from code during
                // loading do not trigger applyConfig.
                if (fromUser && !activity.loadingSettings) {
                    activity.applyConfig(activity.config.withStatusBarHeight(heightValue));
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(android.widget.SeekBar bar) {
        final int mode = kind;
    }

    @Override
    public final void onStopTrackingTouch(android.widget.SeekBar bar) {
        final int mode = kind;
    }
}
