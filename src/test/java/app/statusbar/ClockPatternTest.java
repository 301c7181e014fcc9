/*
 * Checks DatePatternUtil and the pattern field. A ValidatingTextWatcher on a ValidatedEditText
 * forwards text to its callback only when the text parses as a pattern, and sets its invalid flag
 * otherwise. formatDate runs against one fixed instant, so each token's output can be written out
 * exactly.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The status clock's pattern (S9): the field forwards only patterns that parse; formatting of each token. */
@RunWith(RobolectricTestRunner.class)
public class ClockPatternTest {
    /** Tuesday 5 March 2024, 15:07:09. */
    private static final Date WHEN = new GregorianCalendar(2024, 2, 5, 15, 7, 9).getTime();

    /**
     * Uses a fixed US locale, weather off and no extra context, so only the pattern decides the
     * output.
     */
    private static String format(String pattern) {
        return DatePatternUtil.formatDate(WHEN, Locale.US, pattern, false, null, null);
    }

    @Test
    public void theFieldForwardsOnlyPatternsThatParse() {
        ValidatedEditText field = new ValidatedEditText(RuntimeEnvironment.getApplication());
        // The watcher writes the invalid flag into this holder; it starts FALSE.
        l0.k1_2 invalid = new l0.k1_2(Boolean.FALSE, null);
        List<Object> accepted = new ArrayList<>();
        field.addTextChangedListener(new ValidatingTextWatcher(field, accepted::add, invalid));
        field.setText("HH:mm EEEE");
        // The X token does not parse, so the flag turns TRUE and this text is not forwarded; the
        // next valid text sets it back to FALSE.
        field.setText("HH:mm X");
        assertEquals(Boolean.TRUE, invalid.getValue());
        field.setText("'week' EEEE");
        assertEquals(Boolean.FALSE, invalid.getValue());
        assertEquals(List.of("HH:mm EEEE", "'week' EEEE"), accepted);
    }

    @Test
    public void tokensFormatTheirPartOfTheDate() {
        assertEquals("2024-03-05 15:07:09", format("yyyy-MM-dd HH:mm:ss"));
        assertEquals("24/3/5 3:07 03", format("yy/M/d h:mm hh"));
        // These tokens give Chinese text even under Locale.US.
        assertEquals("周二 下午 下午 申", format("EEEE a B SC"));
        // Quoted text is copied as is, and '' gives one apostrophe.
        assertEquals("Day 5, 15'07", format("'Day' d, HH''mm"));
        // The weather text is trimmed and put after the time with one space.
        assertEquals("15:07 Sunny", DatePatternUtil.formatDate(WHEN, Locale.US, "HH:mm", true, " Sunny ", null));
        // With a Q token, the weather comes before the time instead.
        assertEquals("Sunny 15:07", DatePatternUtil.formatDate(WHEN, Locale.US, "Q HH:mm", true, "Sunny", null));
        // LM and LD print the two strings carried by the HookContext.
        assertEquals("三月 初五", DatePatternUtil.formatDate(WHEN, Locale.US, "LM LD", false, null, new HookContext("三月", "初五")));
    }

    @Test
    public void badPatternsAreRefused() {
        StringBuilder eighty = new StringBuilder();
        while (eighty.length() < 80) {
            eighty.append('-');
        }
        // A pattern of 80 characters still formats, while the 81-character one below is refused,
        // so 80 is the largest accepted length.
        assertEquals(eighty.toString(), format(eighty.toString()));
        // Also refused: null, empty, blank, a carriage return, an unknown letter, an unclosed
        // quote and a lone E.
        for (String bad : new String[]{null, "", "   ", eighty + "-", "HH\rmm", "HH:mm X", "'open", "E"}) {
            assertNull(bad, DatePatternUtil.parsePattern(bad));
        }
    }
}
