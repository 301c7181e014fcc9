// Test stand-in for the security center's battery details page (not on this machine): the screen and rows the battery hooks use.
package com.miui.securitycenter.battery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceGroup;

import miuix.preference.TextPreference;

/** The page's screen c holds the battery info category; d to i are its reference rows. */
public class BatteryDetailsFragment extends Fragment {
    public PreferenceGroup c;
    public TextPreference d;
    public TextPreference e;
    public TextPreference f;
    public TextPreference g;
    public TextPreference h;
    public TextPreference i;

    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        c = new PreferenceGroup(getContext());
        PreferenceGroup info = new PreferenceGroup(getContext());
        info.setKey("preference_key_category_battery_info");
        c.addPreference(info);
        d = row(info, "reference_battery_health");
        e = row(info, "reference_current_temp");
        f = row(info, "reference_toady_charge_time");
        g = row(info, "reference_cycle_count");
        h = row(info, "reference_production_date");
        i = row(info, "reference_first_use_date");
    }

    private TextPreference row(PreferenceGroup group, String key) {
        TextPreference row = new TextPreference(getContext());
        row.setKey(key);
        group.addPreference(row);
        return row;
    }
}
