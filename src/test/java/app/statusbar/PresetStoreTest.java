/*
 * Tests TaskHost as the store for the preset list, backed by an AtomicFile in the app's files
 * directory. writeEntry trims and checks the name before adding a preset, and loadItems parses the
 * list back into PresetItem entries. Both methods report failure as an IOException whose message
 * is a fixed reason code, and the refused helper turns an expected refusal into an assertion on
 * that code.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.AtomicFile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layout presets of the control-center editor (S16), kept as a JSON list by TaskHost. */
@RunWith(RobolectricTestRunner.class)
public class PresetStoreTest {
    private final TaskHost store = new TaskHost(new AtomicFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "control_center_presets_v1.json")));

    private void refused(BlurSettings settings, String title, String reason) {
        try {
            // The third argument becomes the preset's flag, as the first test shows.
            store.writeEntry(settings, title, false);
            fail("stored " + title);
        } catch (IOException e) {
            assertEquals(reason, e.getMessage());
        }
    }

    @Test
    public void aSavedPresetLoadsBackWithItsSettingsAndTrimmedName() throws Exception {
        BlurSettings settings = MainConfigTest.edited().blurSettings;
        store.writeEntry(settings, "  Evening ", true);
        ArrayList items = store.loadItems();
        assertEquals(1, items.size());
        PresetItem item = (PresetItem) items.get(0);
        assertEquals("Evening", item.title);
        assertEquals(true, item.flag);
        // Settings are compared through their serialized form rather than field by field.
        assertEquals(ControlUtils.serializeState(settings).toString(), ControlUtils.serializeState(item.settings).toString());
    }

    @Test
    public void blankLongDuplicateNamesAndAFullStoreAreRefused() throws Exception {
        BlurSettings settings = BlurSettings.defaults();
        refused(settings, "   ", "invalid_preset_name");
        // A 41-character name is refused as too long, with the same code as a blank one.
        refused(settings, "x".repeat(41), "invalid_preset_name");
        store.writeEntry(settings, "Evening", false);
        // Duplicates are matched after trimming, so " Evening" collides with the stored "Evening".
        refused(settings, " Evening", "duplicate_preset_name");
        // uniqueValue returns a free name by adding a counter, which starts at (2).
        assertEquals("Evening (2)", TaskHost.uniqueValue("Evening", store.loadItems(), "another"));
        // Starts at 1 because Evening already fills one slot, so the store ends exactly at
        // PRESET_LIMIT.
        for (int i = 1; i < TaskHost.PRESET_LIMIT; i++) {
            store.writeEntry(settings, "Preset " + i, false);
        }
        refused(settings, "One more", "preset_limit");
        assertEquals(TaskHost.PRESET_LIMIT, store.loadItems().size());
    }

    @Test
    public void aCorruptStoreIsReportedNotEmptied() throws Exception {
        // An unterminated JSON array: loading must throw rather than return an empty list, and
        // writing is refused with the same code.
        store.write("[{\"name\":1}".getBytes(StandardCharsets.UTF_8));
        try {
            store.loadItems();
            fail();
        } catch (IOException e) {
            assertEquals("preset_store_corrupt", e.getMessage());
        }
        refused(BlurSettings.defaults(), "Evening", "preset_store_corrupt");
    }
}
