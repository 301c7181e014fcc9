package com.miui.home.launcher;

import android.content.Context;
import android.widget.TextView;

/** Test fake of the launcher's app icon (a host class); its tag names the app. */
public class ShortcutIcon extends TextView {
    public ShortcutIcon(Context context) {
        super(context);
    }
}
