package com.miui.securitycenter.battery;

import android.app.Activity;
import android.os.Bundle;

/** Fake host class: the security center's night-charge dialog activity, holding only the hooked member. */
public class NightChargeDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
