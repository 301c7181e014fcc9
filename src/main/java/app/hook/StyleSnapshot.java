package app.hook;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A control-center group's captured style: its size, alpha, elevation, background colour and
 * corner radius, and a picture of the group (null when it had no size yet).
 */
public final class StyleSnapshot {
    public final String name;
    public final int width;
    public final int height;
    public final float alpha;
    public final float elevation;
    /** ARGB of a plain-colour background, or 0 when the background is not one colour. */
    public final int backgroundColor;
    public final float cornerRadius;
    public final Bitmap bitmap;

    public StyleSnapshot(String name, int width, int height, float alpha, float elevation, int backgroundColor,
            float cornerRadius, Bitmap bitmap) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.alpha = alpha;
        this.elevation = elevation;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.bitmap = bitmap;
    }

    /** The style as JSON; the picture goes in as a base64 PNG. */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject()
                .put("name", this.name)
                .put("width", this.width)
                .put("height", this.height)
                .put("alpha", (double) this.alpha)
                .put("elevation", (double) this.elevation)
                .put("backgroundColor", this.backgroundColor)
                .put("cornerRadius", (double) this.cornerRadius);
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            json.put("picture", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        }
        return json;
    }
}
