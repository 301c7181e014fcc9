// Stand-in for androidx.compose.ui.text.intl.Locale (wrapping a platform Locale).
package q2;

import java.util.Locale;

/** A text locale. */
public final class a_2 {
    public final Locale a;

    public a_2(Locale locale) {
        this.a = locale;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && a.equals(((a_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a.toLanguageTag();
    }
}
