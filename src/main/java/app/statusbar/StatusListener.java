package app.statusbar;

import android.view.View;

/**
 * A status icon that follows the settings SystemUI runs with (y_2 kind 20 updates every listener
 * of a list); an icon whose view was detached is no longer updated.
 */
public final class StatusListener {
    public final Icon iconView;

    public StatusListener(View view) {
        this.iconView = new Icon(view);
    }

    public static final class Icon {
        public final View view;
        public boolean detached;
        public BlurSettings settings;

        public Icon(View view) {
            this.view = view;
        }

        /** Takes the settings and redraws the icon with them. */
        public final void update(BlurSettings settings) {
            this.settings = settings;
            this.view.invalidate();
        }
    }
}
