package com.android.systemui.navigationbar.gestural;

import android.view.View;

/** Test fake of the region sampling helper (a host class) that samples behind a handle view; its constructor is hooked. */
public class RegionSamplingHelper {
    public RegionSamplingHelper(View sampledView) {
    }
}
