/*
 * Formats a date through a small pattern language. parsePattern splits a pattern into literal runs
 * and numbered tokens and sets three flags, or returns null when it cannot read the pattern.
 * formatDate walks that list and writes one calendar field per token, and containsDayTokens uses
 * the parse only for a flag. A rejected pattern makes formatDate return null and containsDayTokens
 * return false.
 */
package app.statusbar;

import app.colors.ColorUtils;
import app.enums.EnumOrdinals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class DatePatternUtil {

    public static final int[] patternTokens = EnumOrdinals.values(19);

    /**
     * Left-pads with zeros up to width and never truncates: 7 at width 2 gives "07", but 2024 at
     * width 2 stays "2024".
     */
    public static void appendPadded(StringBuilder sb, int value, int width) {
        String s = Integer.toString(value);
        for (int i = s.length(); i < width; i++) sb.append('0');
        sb.append(s);
    }

    /**
     * Adds one space and the trimmed suffix only when addSpace is set and the suffix has non-blank
     * text; otherwise returns base unchanged.
     */
    public static String appendWithSpace(String base, String suffix, boolean addSpace) {
        return (addSpace && suffix != null && !suffix.trim().isEmpty()) ? base + " " + suffix.trim() : base;
    }

    public static String formatDate(Date date, Locale locale, String pattern,
            boolean includeQualifier, String qualifier, HookContext calendar) {
        IgnoreHolderState bad = parsePattern(pattern);
        if (bad == null) return null;
        Locale loc = locale != null ? locale : Locale.getDefault();
        Calendar cal = new GregorianCalendar(loc);
        cal.setTime(date);

        // A null calendar falls back to HookContext.DEFAULT; the qualifier is trimmed and kept
        // only when includeQualifier is set, otherwise it is empty and adds nothing anywhere.
        HookContext calendarData = calendar != null ? calendar : HookContext.DEFAULT;
        String q = (includeQualifier && qualifier != null) ? qualifier.trim() : "";

        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DAY_OF_MONTH);
        int h = cal.get(Calendar.HOUR_OF_DAY);

        StringBuilder sb = new StringBuilder(pattern.length() + q.length());
        for (NamedIndex tok : (ArrayList<NamedIndex>) bad.target) {
            // Index 0 marks a literal run, which is copied as is; any other index is a token id
            // that EnumOrdinals.ordinal maps onto the cases below.
            if (tok.index == 0) {
                sb.append(tok.name);
                continue;
            }
            switch (EnumOrdinals.ordinal(tok.index)) {
                case 0:  appendPadded(sb, y, 4); break;
                case 1:  appendPadded(sb, y % 100, 2); break;
                case 2:  appendPadded(sb, m, 2); break;
                case 3:  sb.append(m); break;
                case 4:  sb.append((String) calendarData.first); break;
                case 5:  appendPadded(sb, d, 2); break;
                case 6:  sb.append(d); break;
                case 7:  sb.append((String) calendarData.second); break;
                case 8: {
                    int dow = cal.get(Calendar.DAY_OF_WEEK);
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so WEEKDAYS is read with Sunday
                    // first.
                    String week = (dow >= 1 && dow <= 7) ? FusionConfigUtils.WEEKDAYS[dow - 1] : "";
                    sb.append(week);
                    break;
                }
                case 9: {
                    String period;
                    // Hour bands: 0–4, 5–7, 8–10, 11–12, 13–16, 17–18, 19–22 and 23 each get their
                    // own label; an hour outside 0–23 writes nothing.
                    if (h < 0 || h > 23) {
                        period = "";
                    } else if (h < 5) {
                        period = "凌晨";
                    } else if (h < 8) {
                        period = "清晨";
                    } else if (h < 11) {
                        period = "上午";
                    } else if (h < 13) {
                        period = "中午";
                    } else {
                        period = h < 17 ? "下午" : (h < 19 ? "傍晚" : (h < 23 ? "晚上" : "深夜"));
                    }
                    sb.append(period);
                    break;
                }
                case 10: sb.append(h >= 12 ? "下午" : "上午"); break;
                case 11: appendPadded(sb, h, 2); break;
                case 12: sb.append(h); break;
                // Twelve-hour clock where 0 and 12 both show as 12: hour 0 gives "12", hour 13
                // gives "01".
                case 13: appendPadded(sb, h % 12 == 0 ? 12 : h % 12, 2); break;
                case 14: sb.append(h % 12 == 0 ? 12 : h % 12); break;
                case 15: appendPadded(sb, cal.get(Calendar.MINUTE), 2); break;
                case 16: appendPadded(sb, cal.get(Calendar.SECOND), 2); break;
                case 17:
                    // Picks one of twelve two-hour blocks starting on odd hours: hours 23 and 0
                    // give position 0, hours 1 and 2 give 1, hours 21 and 22 give 11.
                    sb.append((h < 0 || h > 23) ? "" : FusionConfigUtils.EARTHLY_BRANCHES[((h + 1) % 24) / 2]);
                    break;
                case 18:
                    sb.append(q);
                    break;
            }
        }
        // Without token 19 in the pattern, a non-empty qualifier is added at the end after one
        // space.
        if (includeQualifier && !bad.ignoreAlpha && !q.isEmpty()) sb.append(' ').append(q);
        return sb.toString().trim();
    }

    public static boolean containsDayTokens(String pattern) {
        IgnoreHolderState bad = parsePattern(pattern);
        if (bad == null) return false;
        return bad.ignoreTranslation;
    }

    /**
     * Parse and validate the token list. Literal runs between tokens are stored as name-tokens.
     * Returns null for blank patterns, patterns longer than 80 chars or holding a carriage return,
     * unknown letters and unclosed quotes.
     * Token flags: ignoreAlpha marks token 19, ignoreScale token 17, ignoreTranslation tokens 5 and 8.
     */
    public static IgnoreHolderState parsePattern(String pattern) {
        if (pattern == null || pattern.trim().isEmpty() || pattern.length() > 80) return null;
        if (pattern.indexOf(13) >= 0) return null;

        IgnoreHolderState bad = new IgnoreHolderState(0);
        ArrayList<NamedIndex> list = (ArrayList<NamedIndex>) bad.target;
        StringBuilder plain = new StringBuilder();
        boolean inQuote = false;

        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                // A doubled quote gives one literal quote inside or outside a quoted section, so
                // 'it''s' yields the literal text it's.
                if (i + 1 < pattern.length() && pattern.charAt(i + 1) == '\'') {
                    plain.append('\'');
                    i += 2;
                } else {
                    inQuote = !inQuote;
                    i++;
                }
                continue;
            }
            // Inside quotes every character is literal; outside, only ASCII letters can begin a
            // token, and everything else, non-ASCII letters included, stays text.
            if (inQuote || (c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                plain.append(c);
                i++;
                continue;
            }

            int matchedToken = 0;
            // Token strings are tried in patternTokens order and the first match at i wins, so
            // that order decides between tokens sharing a prefix.
            for (int tok : patternTokens) {
                if (pattern.startsWith(ColorUtils.f(tok), i)) {
                    matchedToken = tok;
                    break;
                }
            }
            if (matchedToken == 0) return null;  // unmatched ASCII letter → illegal
            if (plain.length() > 0) {
                list.add(new NamedIndex(plain.toString(), 0));
                plain.setLength(0);
            }
            list.add(new NamedIndex(null, matchedToken));
            bad.ignoreAlpha |= matchedToken == 19;
            bad.ignoreScale |= matchedToken == 17;
            bad.ignoreTranslation |= matchedToken == 5 || matchedToken == 8;
            i += ColorUtils.f(matchedToken).length();
        }
        if (inQuote) return null;  // unclosed opened quote → illegal
        if (plain.length() > 0) list.add(new NamedIndex(plain.toString(), 0));
        return bad;
    }

    public static String abbreviateAndJoin(String txt1, String txt2) {
        // Whitespace runs collapse to one space before cutting, so "  a \t b " becomes "a b".
        String a = txt1 != null ? txt1.replaceAll("\\s+", " ").trim() : "";
        String b = txt2 != null ? txt2.replaceAll("\\s+", " ").trim() : "";
        // The first part keeps at most 12 chars and the second at most 8; the final trim drops the
        // joining space when either part is empty.
        if (a.length() > 12) a = a.substring(0, 12);
        if (b.length() > 8) b = b.substring(0, 8);
        return (a + " " + b).trim();
    }

}
