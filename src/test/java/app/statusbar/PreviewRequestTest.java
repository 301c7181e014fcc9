/*
 * Checks the preview handshake between SystemUiController and ConfigProvider. Each
 * getPreviewRequestGeneration call hands out the next generation and notifies PREVIEW_URI.
 * Captures arrive through ContentResolver.call, each carrying a generation and a tile catalog. As
 * NotificationWrapper.loadExtras shows afterwards, only a capture for a generation that was handed
 * out is kept, and an older one does not replace it.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** The control-center live preview (S15): request generations and the capture SystemUI hands back. */
@RunWith(RobolectricTestRunner.class)
public class PreviewRequestTest {
    @Test
    public void requestsCountUpAndOnlyTheCaptureOfAHandedOutRequestIsKept() {
        // Registers the provider under its authority so that resolver.call reaches it.
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
        Context app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        SystemUiController controller = new SystemUiController(app);
        // Generations start at 1 and go up by one on each call.
        assertEquals(1L, controller.getPreviewRequestGeneration());
        assertEquals(2L, controller.getPreviewRequestGeneration());
        List<Uri> notified = new ArrayList<>();
        for (ShadowContentResolver.NotifiedUri uri : shadowOf(resolver).getNotifiedUris()) {
            notified.add(uri.uri);
        }
        assertTrue(notified.contains(ConfigProvider.PREVIEW_URI));

        // 2 is the current request, 1 is older and arrives after it, and 5 was never handed out;
        // only the capture for 2 is expected to remain.
        long[] captures = {2L, 1L, 5L};
        for (long generation : captures) {
            Bundle capture = new Bundle();
            capture.putLong("preview_ready_generation", generation);
            capture.putString("preview_tile_catalog", "catalog " + generation);
            resolver.call(ConfigProvider.PREVIEW_URI, "control_center_preview_catalog", null, capture);
        }
        Bundle state = NotificationWrapper.loadExtras(app);
        assertEquals(2L, state.getLong("preview_request_generation"));
        assertEquals(2L, state.getLong("preview_ready_generation"));
        assertEquals("catalog 2", state.getString("preview_tile_catalog"));
    }
}
