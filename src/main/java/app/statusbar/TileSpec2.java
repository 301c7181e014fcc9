/*
 * Converts a tile between JSON and fields. The constructor normalises its inputs, so toJson always
 * emits a radius between 0 and 64 and a finite level.
 */
package app.statusbar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

// 磁贴的 JSON 表示。图标以 Base64 携带；只在数据长度 < 96000 且尺寸不超过 128px 时才解码。
public final class TileSpec2 {
	public final int shape; // 1 RECTANGLE / 2 CAPSULE / 3 CIRCLE
	public final int radius;
	public final int state;
	public final String label;
	public final String subtitle;
	public final float level;
	public final Bitmap icon;

	public TileSpec2(int shape, int radius, int state, String label, String subtitle, float level, Bitmap icon) {
		this.shape = shape;
		// Radius is clamped, e.g. 100 becomes 64 and -5 becomes 0; a missing JSON radius defaults
		// to 24.
		this.radius = Math.max(0, Math.min(64, radius));
		this.state = state;
		this.label = label != null ? label : "";
		this.subtitle = subtitle != null ? subtitle : "";
		// Negative, NaN or infinite levels become -1 and values above 1 become 1 (e.g. 1.5 becomes
		// 1). This keeps JSONObject.put in toJson from rejecting a non-finite number.
		this.level = Float.isFinite(level) && level >= 0 ? Math.min(1, level) : -1;
		this.icon = icon;
	}

	public static TileSpec2 fromJson(JSONObject o, boolean withIcon) {
		if (o == null) return null;
		try {
			Bitmap icon = null;
			String b64 = o.optString("icon", "");
			if (withIcon && !b64.isEmpty() && b64.length() < 96_000) {
				byte[] b = Base64.decode(b64, Base64.DEFAULT);
				// 先只读取尺寸，超限的图标不解码
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				// An undecodable payload fails the positive-size test below, so the icon stays
				// null while the tile itself is kept.
				BitmapFactory.decodeByteArray(b, 0, b.length, bounds);
				// A 128x128 image is decoded; 129 pixels on either side is not.
				if (bounds.outWidth > 0 && bounds.outHeight > 0 && bounds.outWidth <= 128 && bounds.outHeight <= 128) {
					icon = BitmapFactory.decodeByteArray(b, 0, b.length);
				}
			}
			// Shape is read with getString, so a missing shape throws JSONException and fromJson
			// returns null. The other fields fall back to their defaults.
			return new TileSpec2(a1.a_2.B(o.getString("shape")), o.optInt("radius", 24),
					o.optInt("state", -1), o.optString("label", ""),
					o.optString("subtitle", ""), (float) o.optDouble("level", -1), icon);
		} catch (IllegalArgumentException | JSONException e) {
			// 缺少字段或图标数据非法时丢弃该磁贴
			return null;
		}
	}

	public final JSONObject toJson() {
		try {
			String shapeName = switch (shape) {
				case 1 -> "RECTANGLE";
				case 2 -> "CAPSULE";
				case 3 -> "CIRCLE";
				// Shape values outside 1 to 3 make toJson throw.
				default -> throw null;
			};
			JSONObject o = new JSONObject().put("shape", shapeName).put("radius", radius).put("state", state).put("label", label).put("subtitle", subtitle).put("level", level);
			if (icon != null) {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				icon.compress(Bitmap.CompressFormat.PNG, 100, os);
				o.put("icon", Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP));
			}
			return o;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// 不包装地重新抛出受检异常
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
