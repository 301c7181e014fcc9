package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SystemUI's side of the control-center preview (H9). */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterPreviewTest {
    /**
     * A preview the app requests reaches SystemUI's preview observer, which captures the window of
     * the shown control-center views into the provider's PNG and reports that request as ready.
     */
    @Test
    public void previewRequestCapturesTheShownPanel() throws Exception {
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
        Context app = RuntimeEnvironment.getApplication();
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        TextView tile = new TextView(window);
        tile.setText("Wi-Fi");
        window.setContentView(tile);
        shadowOf(Looper.getMainLooper()).idle();
        // Panels of earlier tests' windows stay recorded until they are collected.
        ControlCenterHooks.captureTargets.clear();
        ControlCenterHooks.recordCaptureTarget(tile);
        new StatusBarController(new Handler(Looper.getMainLooper()), null).attach(app);
        // The provider's PNG, taken in place of its file: Robolectric cannot close a provider's
        // ParcelFileDescriptor on Java 17 unless java.io is opened to it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(ConfigProvider.PREVIEW_URI, () -> png);

        long generation = new SystemUiController(app).getPreviewRequestGeneration();
        Bundle state = NotificationWrapper.loadExtras(app);
        for (int i = 0; i < 300 && state.getLong("preview_ready_generation") != generation; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            state = NotificationWrapper.loadExtras(app);
        }
        assertEquals(generation, state.getLong("preview_ready_generation"));
        Bitmap capture = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        View root = tile.getRootView();
        assertEquals(root.getWidth(), capture.getWidth());
        assertEquals(root.getHeight(), capture.getHeight());
    }
}
