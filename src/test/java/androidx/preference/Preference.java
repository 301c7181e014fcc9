// Test stand-in for the AndroidX Preference that the security center bundles (not on this machine): the members its battery page hooks use.
package androidx.preference;

import android.content.Context;

/** A row with a key, a title and an order. */
public class Preference {
    private String key;
    public CharSequence title;
    public int order;

    public Preference(Context context) {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
