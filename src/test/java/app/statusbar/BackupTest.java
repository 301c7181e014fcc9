/*
 * Covers the backup path. serialize wraps a config in a JSON document with a format field, and
 * readBackupStream or parseBackup turn bytes back into a NotificationWrapper. parseBackup reports
 * each refusal as an IOException whose message is a fixed code. The last test saves twice through
 * SystemUiController and restores once, reading stored values with ControlUtils.loadConfig.
 * MainConfigTest provides the edited config and the document comparison.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Backup export/import of the main config and "restore previous" (S20). */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @Test
    public void anExportedBackupImportsToTheSameConfig() throws Exception {
        NotificationWrapper config = MainConfigTest.edited().withRevision(7L);
        byte[] file = FusionConfigUtils.serialize(config);
        // The exported bytes decode as UTF-8 JSON whose top-level format is
        // fusion-statusbar-config.
        assertEquals("fusion-statusbar-config", new JSONObject(new String(file, StandardCharsets.UTF_8)).getString("format"));
        MainConfigTest.assertSameDocument(config, FusionConfigUtils.readBackupStream(new ByteArrayInputStream(file)));
    }

    @Test
    public void olderSchemasMayOmitKeys() throws Exception {
        // A schema-5 document with one key is accepted; missing keys take defaults, so iconScale
        // reads 100.
        NotificationWrapper read = ControlUtils.parseBackup("{\"config_schema_version\":5,\"status_bar_height\":50}".getBytes(StandardCharsets.UTF_8));
        assertEquals(50, read.statusBarHeight);
        assertEquals(100, read.iconScale);
        // A complete schema-6 document from before the appearance keys keeps their defaults.
        JSONObject older = new JSONObject(ControlUtils.toJsonString(NotificationWrapper.defaults()));
        older.remove("control_center_corner_radius");
        // Without control_center_corner_radius, the radius reads as 16.
        assertEquals(16, ControlUtils.parseBackup(older.toString().getBytes(StandardCharsets.UTF_8)).blurSettings.cornerRadius);
    }

    @Test
    public void corruptOrForeignFilesAreRefused() throws Exception {
        JSONObject full = new JSONObject(ControlUtils.toJsonString(NotificationWrapper.defaults()));
        // Each row pairs an input with its expected code; null accepts any refusal. A schema-6
        // document with one key is incomplete, but a key missing from the version is accepted. A
        // full default document plus future_key is reported as incomplete_configuration, not
        // unknown_configuration_field. put changes full itself, which is used only here.
        String[][] cases = {
                {"", "invalid_backup_size"},
                {"{\"status_bar_height\":40}{}", null},
                {"{\"status_bar_height\":40,\"status_bar_height\":41}", "invalid_json_field"},
                {"{\"status_bar_height\":40.5}", "invalid_integer"},
                {"{\"format\":\"other\",\"version\":1,\"config\":{}}", "unsupported_backup_format"},
                {"{\"format\":\"fusion-statusbar-config\",\"version\":2,\"config\":{}}", "unsupported_backup_format"},
                {"{\"config_schema_version\":7,\"status_bar_height\":40}", "unsupported_config_schema"},
                {"{\"config_schema_version\":\"6\",\"status_bar_height\":40}", "invalid_config_schema"},
                {"{\"config_schema_version\":6,\"status_bar_height\":40}", "incomplete_configuration"},
                {"{\"status_bar_height\":40,\"future_key\":1}", "unknown_configuration_field"},
                {"{\"status_bar_height\":\"40\"}", "invalid_configuration_type"},
                {"{\"status_bar_height\":10}", "invalid_configuration_value"},
                {"{\"config_revision\":3}", "empty_configuration"},
                {"{\"control_center_layout_plan\":\"{\\\"version\\\":9}\"}", "invalid_layout_plan"},
                {full.put("future_key", 1).toString(), "incomplete_configuration"},
        };
        for (String[] c : cases) {
            try {
                ControlUtils.parseBackup(c[0].getBytes(StandardCharsets.UTF_8));
                fail("accepted " + c[0]);
            } catch (IOException e) {
                // Only the back-to-back objects row has no code, so any IOException passes for it.
                if (c[1] != null) {
                    assertEquals(c[0], c[1], e.getMessage());
                }
            }
        }
        try {
            // 0xC3 starts a two-byte UTF-8 sequence but a quote follows, so decoding fails and the
            // code is invalid_utf8 rather than a JSON code.
            ControlUtils.parseBackup(new byte[]{'{', '"', (byte) 0xC3, '"', ':', '1', '}'});
            fail("accepted bad UTF-8");
        } catch (IOException e) {
            assertEquals("invalid_utf8", e.getMessage());
        }
    }

    @Test
    public void restorePreviousUndoesTheLastSaveOnce() {
        Context app = RuntimeEnvironment.getApplication();
        SystemUiController controller = new SystemUiController(app);
        NotificationWrapper first = NotificationWrapper.defaults().withStatusBarHeight(50);
        // enabled on the returned state shows that the save took effect.
        assertTrue(controller.updateState(first).enabled);
        assertTrue(controller.updateState(first.withStatusBarHeight(70)).enabled);
        assertEquals(70, ControlUtils.loadConfig(app).statusBarHeight);

        // restoreState brings back the config saved before the latest one, height 50; after two
        // saves and this restore, the revision is 3.
        ConfigState restored = controller.restoreState();
        assertTrue(restored.enabled);
        assertEquals(50, ControlUtils.loadConfig(app).statusBarHeight);
        assertEquals(3L, restored.config.revision);
        // A second restore returns enabled false and leaves height 50, so only one earlier config
        // is restored.
        assertFalse(controller.restoreState().enabled);
        assertEquals(50, ControlUtils.loadConfig(app).statusBarHeight);
    }
}
