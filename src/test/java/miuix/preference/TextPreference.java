// Test stand-in for the component library's TextPreference that the security center uses (not on this machine): a row with a value text.
package miuix.preference;

import android.content.Context;

import androidx.preference.Preference;

/** A row that shows a value text beside its title. */
public class TextPreference extends Preference {
    private String text;
    public boolean clickable = true;

    public TextPreference(Context context) {
        super(context);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
