// Test stand-in for the security center's charge-protection page (not on this machine): the fields and refresh the charge hooks use.
package com.miui.securitycenter.battery;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/** The page's option flags p and q, its preference map B and screen a; refreshPreferences counts its runs. */
public class ChargeProtectionFragment extends Fragment {
    public Object a = new Object();
    public boolean p;
    public boolean q;
    public Map<String, Object> B = new HashMap<>();
    public int refreshes;

    public void refreshPreferences() {
        refreshes++;
    }

    public Object findPreference(String key) {
        return null;
    }
}
