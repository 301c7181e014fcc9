package com.miui.home.recents;

import android.content.Context;
import android.view.View;

/** Test fake of the launcher's back-gesture edge view (a host class). */
public class GestureStubView extends View {
    public GestureStubView(Context context) {
        super(context);
    }
}
