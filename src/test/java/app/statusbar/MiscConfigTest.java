/*
 * Covers how MiscConfig stores and publishes the misc settings. save writes misc_config_v1.json in
 * device-protected storage and broadcasts the settings, load reads the file back, and
 * isValidBundle decides whether a received bundle is accepted. The tests check the round trip and
 * the two target packages, and that screen-on-time precision is clamped to 1 through 60 minutes.
 * They also check bundle validation by schema version, required keys and value types, and that a
 * file with a newer schema or too large a size is neither read nor replaced.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The misc page's settings (S18): stored in misc_config_v1.json and published to the framework and the security center. */
@RunWith(RobolectricTestRunner.class)
public class MiscConfigTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private File file() {
        // This is the path the config is stored at; the third test writes to it directly.
        return new File(app.createDeviceProtectedStorageContext().getFilesDir(), "misc_config_v1.json");
    }

    @Test
    public void savedSettingsAreReadBackAndPublishedToBothHosts() {
        // Arguments are the two switches, the security-center items and the precision in minutes.
        MiscConfig config = new MiscConfig(true, true, EnumSet.of(FeatureToggle.BATTERY_DETAILS, FeatureToggle.SCREEN_ON_TIME), 30);
        assertTrue(MiscConfig.save(app, config));
        MiscConfig read = MiscConfig.load(app);
        assertTrue(read.removeChainStartDialog && read.screenshotClipboardEnabled);
        assertEquals(config.securityCenterItems, read.securityCenterItems);
        assertEquals(30, read.screenOnTimePrecisionMinutes);

        List<String> targets = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Each publish must pass isValidBundle and carry the same item set, and targets
            // records the order of the publishes.
            if ("io.github.example.fusionstatusbar.action.PUBLISH_MISC_CONFIG".equals(intent.getAction())) {
                targets.add(intent.getPackage());
                assertTrue(MiscConfig.isValidBundle(intent.getExtras()));
                assertEquals(config.securityCenterItems, MiscConfig.fromBundle(intent.getExtras()).securityCenterItems);
            }
        }
        // The framework package is expected first, then the security center package.
        assertEquals(List.of("android", "com.miui.securitycenter"), targets);
    }

    @Test
    public void precisionIsClampedAndBundlesAreCheckedByVersionAndType() {
        // 0 is raised to 1 and 90 is lowered to 60 when the object is constructed, not only when
        // it is read.
        assertEquals(1, new MiscConfig(false, false, EnumSet.noneOf(FeatureToggle.class), 0).screenOnTimePrecisionMinutes);
        assertEquals(60, new MiscConfig(false, false, EnumSet.noneOf(FeatureToggle.class), 90).screenOnTimePrecisionMinutes);
        Bundle good = MiscConfig.defaults().toBundle();
        // An unknown extra key does not make a bundle invalid.
        good.putInt("unknown_future_key", 3);
        assertTrue(MiscConfig.isValidBundle(good));
        Bundle newer = MiscConfig.defaults().toBundle();
        // A newer misc_schema_version fails validation, and fromBundle then ignores even a switch
        // that is set, giving false.
        newer.putInt("misc_schema_version", 2);
        assertFalse(MiscConfig.isValidBundle(newer));
        newer.putBoolean("remove_chain_start_dialog", true);
        assertFalse(MiscConfig.fromBundle(newer).removeChainStartDialog);
        Bundle noSwitch = MiscConfig.defaults().toBundle();
        // A missing required switch, precision 61 (one past the maximum) and a boolean feature
        // stored as a String each make the bundle invalid.
        noSwitch.remove("remove_chain_start_dialog");
        assertFalse(MiscConfig.isValidBundle(noSwitch));
        Bundle badPrecision = MiscConfig.defaults().toBundle();
        badPrecision.putInt("security_center_screen_on_time_precision_minutes", 61);
        assertFalse(MiscConfig.isValidBundle(badPrecision));
        Bundle badFeature = MiscConfig.defaults().toBundle();
        badFeature.putString("security_center_battery_details", "true");
        assertFalse(MiscConfig.isValidBundle(badFeature));
    }

    @Test
    public void aNewerOrOversizedFileIsNeitherOverwrittenNorRead() throws Exception {
        file().getParentFile().mkdirs();
        // With a newer-schema file on disk, save refuses and leaves the file as it was, and load
        // does not pick up its true switch.
        Files.write(file().toPath(), "{\"misc_schema_version\":2,\"remove_chain_start_dialog\":true}".getBytes(StandardCharsets.UTF_8));
        assertFalse(MiscConfig.save(app, new MiscConfig(false, true, EnumSet.noneOf(FeatureToggle.class), 5)));
        assertTrue(new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8).contains("\"misc_schema_version\":2"));
        assertFalse(MiscConfig.load(app).removeChainStartDialog);

        // Pads the JSON past 5000 characters around a true switch; load ignores the file and save
        // also refuses to replace it.
        StringBuilder big = new StringBuilder("{\"remove_chain_start_dialog\":true,\"pad\":\"");
        while (big.length() < 5000) {
            big.append('x');
        }
        Files.write(file().toPath(), big.append("\"}").toString().getBytes(StandardCharsets.UTF_8));
        assertFalse(MiscConfig.load(app).removeChainStartDialog);
        assertFalse(MiscConfig.save(app, MiscConfig.defaults()));
    }
}
