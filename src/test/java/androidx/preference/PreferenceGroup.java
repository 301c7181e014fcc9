// Test stand-in for the AndroidX PreferenceGroup that the security center bundles (not on this machine): the members its battery page hooks use.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** A group of rows; findPreference looks into nested groups too. */
public class PreferenceGroup extends Preference {
    public final List<Preference> preferences = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    public boolean addPreference(Preference preference) {
        return preferences.add(preference);
    }

    public boolean removePreference(Preference preference) {
        return preferences.remove(preference);
    }

    public Preference findPreference(CharSequence key) {
        for (Preference preference : preferences) {
            if (TextUtils.equals(key, preference.getKey())) {
                return preference;
            }
            Preference nested = preference instanceof PreferenceGroup ? ((PreferenceGroup) preference).findPreference(key) : null;
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }
}
