/*
 * Handles key and value pairs in one of two ways chosen by kind. Kind 0 posts the key Runnable on
 * the target Handler after a delay of value milliseconds. Any other kind captures the value view's
 * style under the key name and stores its JSON in the target object.
 */
package app.hook;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import app.statusbar.ControlCenterHooks;

import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class StyleBiConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public StyleBiConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void accept(Object key, Object value) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Handler) obj).postDelayed((Runnable) key, ((Long) value).longValue());
                return;
            default:
                JSONObject json = (JSONObject) obj;
                String name = (String) key;
                StyleSnapshot snapshot = BlurUtils.captureStyle((View) value, name);
                Bitmap bitmap = snapshot.bitmap;
                // Recycling sits in finally so it runs on both the success and the exception path.
                try {
                    try {
                        json.put(name, snapshot.toJson());
                    } catch (JSONException exception) {
                        ControlCenterHooks.log(5, "control-center group style unavailable", exception);
                    }
                    return;
                } finally {
                    // The captured bitmap is no longer needed once serialized
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
        }
    }
}
