/*
 * Sets each entry of ControlUtils.LANGUAGE_TAGS as the app locale through LocaleManager and
 * expects getAppLocaleIndex to give back its position. Two tags outside the table are checked
 * after that: zh-TW reads as index 2, and fr falls back to index 0.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;

import android.app.LocaleManager;
import android.content.Context;
import android.os.LocaleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-language row (S19): the row's index follows the app locale the language choice sets. */
@RunWith(RobolectricTestRunner.class)
public class AppLanguageTest {
    @Test
    public void eachChoiceReadsBackAsItsOwnIndex() {
        Context app = RuntimeEnvironment.getApplication();
        LocaleManager manager = app.getSystemService(LocaleManager.class);
        for (int i = 0; i < ControlUtils.LANGUAGE_TAGS.length; i++) {
            String tag = ControlUtils.LANGUAGE_TAGS[i];
            // An empty tag is set as the empty locale list, not parsed as a tag.
            manager.setApplicationLocales(tag.isEmpty() ? LocaleList.getEmptyLocaleList() : LocaleList.forLanguageTags(tag));
            // The tag is the assertion message, so a failing entry is named.
            assertEquals(tag, i, ControlUtils.getAppLocaleIndex(app));
        }
        manager.setApplicationLocales(LocaleList.forLanguageTags("zh-TW"));
        assertEquals(2, ControlUtils.getAppLocaleIndex(app));
        manager.setApplicationLocales(LocaleList.forLanguageTags("fr"));
        assertEquals(0, ControlUtils.getAppLocaleIndex(app));
    }
}
