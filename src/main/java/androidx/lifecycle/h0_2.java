package androidx.lifecycle;

import java.util.Locale;

/**
 * An R8-merged class: as an Easing (a stateless one, so Compose's LinearEasing) the fraction
 * unchanged; the settings app's statics: e parses colours, d matches search queries.
 */
public final class h0_2 implements k.w_2 {
    @Override
    public float c(float fraction) {
        return fraction;
    }

    /**
     * Parses "RRGGBB" or "AARRGGBB", with an optional leading '#' and surrounding whitespace, as
     * an ARGB colour (six digits are made opaque); null for anything else.
     */
    public static Integer e(String text) {
        String hex = text.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        if (hex.length() != 6 && hex.length() != 8) {
            return null;
        }
        for (int i = 0; i < hex.length(); i++) {
            if (Character.digit(hex.charAt(i), 16) < 0) {
                return null;
            }
        }
        long argb = Long.parseLong(hex, 16);
        return hex.length() == 6 ? (int) (0xFF000000L | argb) : (int) argb;
    }

    /** True when the trimmed, lower-cased query is empty or occurs in the title or the summary. */
    public static boolean d(String query, String title, String summary) {
        String normalized = query.trim().toLowerCase(Locale.ROOT);
        if (normalized.isEmpty()) {
            return true;
        }
        if (title.toLowerCase(Locale.ROOT).contains(normalized)) {
            return true;
        }
        return summary != null && summary.toLowerCase(Locale.ROOT).contains(normalized);
    }
}
