package app.statusbar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H2: the icons the hidden-icon mask switches off become ignored slots of the status-icon container. */
@RunWith(RobolectricTestRunner.class)
public class IgnoredSlotsTest {
    /** A status-icon container as SystemUI holds it: its ignored slots in mIgnoredSlots. */
    static final class IconContainer extends LinearLayout {
        final List<String> mIgnoredSlots = new ArrayList<>(List.of("wifi", "bluetooth"));

        IconContainer(Context context) {
            super(context);
        }
    }

    @Test
    public void hiddenIconBitsAreAddedToTheIgnoredSlots() {
        NotificationWrapper before = ControlCenterHooks.config;
        try {
            // Bits 2 (bluetooth) and 1024 (headset) as the icon switches of the status page set them.
            ControlCenterHooks.applyConfig(NotificationWrapper.defaults().with("hidden_status_icons", 2 | 1024));
            IconContainer container = new IconContainer(RuntimeEnvironment.getApplication());
            ControlCenterHooks.restoreSlot(container);
            assertEquals(List.of("wifi", "bluetooth", "headset", "wireless_headset"), container.mIgnoredSlots);
        } finally {
            ControlCenterHooks.applyConfig(before);
        }
    }
}
