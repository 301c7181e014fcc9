/*
 * Keeps a 32-byte random secret in device-protected shared preferences and uses it to authenticate
 * desktop actions carried in Bundles. attachToken creates the secret on first use and copies it
 * into an outgoing Bundle, and verifyToken compares a received Bundle's token with the stored one.
 * signAction serializes an action's fields into a fixed binary layout and returns an HMAC-SHA256
 * of it, keyed by the stored secret. Every token string goes through decodeToken, and any value
 * that does not decode to exactly 32 bytes is treated as absent.
 */
package app.hook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class DesktopActionToken {
    public static final SecureRandom random = new SecureRandom();
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static void attachToken(Context context, Bundle bundle) {
        String tokenStr = null;
        // The class lock stops two callers in this process from each generating and storing a
        // different secret.
        synchronized (DesktopActionToken.class) {
            // Device-protected storage can be read before the user first unlocks the device.
            Context deviceStorage = context.createDeviceProtectedStorageContext();
            SharedPreferences prefs = deviceStorage.getSharedPreferences("desktop_settings_v1", 0);
            String storedToken = prefs.getString("desktop_action_bridge_token", null);
            byte[] tokenBytes = decodeToken(storedToken);
            // A missing, malformed or wrong-length stored value is replaced rather than rejected.
            if (tokenBytes == null || tokenBytes.length != 32) {
                byte[] newToken = new byte[32];
                random.nextBytes(newToken);

                String newTokenStr = Base64.encodeToString(newToken, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                // commit() writes synchronously and reports success. If it fails, tokenStr stays
                // null and the Bundle gets a null token, which verifyToken rejects.
                if (prefs.edit().putString("desktop_action_bridge_token", newTokenStr).commit()) {
                    tokenStr = newTokenStr;
                }
            } else {
                tokenStr = storedToken;
            }
        }

        bundle.putString("desktop_action_bridge_token", tokenStr);
    }


    public static boolean verifyToken(Context context, Bundle extras) {
        String token = extras.getString("desktop_action_bridge_token");
        byte[] tokenBytes = decodeToken(token);
        // Both sides must decode to 32 bytes, so an absent or altered token fails before any
        // comparison.
        if (context == null || tokenBytes == null || tokenBytes.length != 32) {
            return false;
        }
        byte[] storedBytes = decodeToken(readToken(context));
        if (storedBytes == null || storedBytes.length != 32) {
            return false;
        }
        // MessageDigest.isEqual does not stop at the first differing byte.
        return MessageDigest.isEqual(storedBytes, tokenBytes);

    }

    public static String readToken(Context context) {
        if (context == null) {
            return null;
        }
        Context deviceContext = context.createDeviceProtectedStorageContext();
        SharedPreferences prefs = deviceContext.getSharedPreferences("desktop_settings_v1", 0);
        String token = prefs.getString("desktop_action_bridge_token", null);
        byte[] tokenBytes = decodeToken(token);
        if (tokenBytes != null && tokenBytes.length == 32) {
            return token;
        }
        return null;
    }

    public static byte[] decodeToken(String token) {
        // The 128-character cap bounds decoding work. A 32-byte secret encodes to 43 characters in
        // unpadded URL-safe Base64, well under the cap.
        if (token == null || token.length() > 128) {
            return null;
        }
        try {
            // Malformed input throws IllegalArgumentException, which is mapped to null like a
            // missing token.
            return Base64.decode(token, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Layout: int type, then a boolean presence flag, then the target in modified UTF-8 only when
     * it is present, then int mode, long mask and extra. The flag keeps a null target distinct
     * from an empty one. extra has no flag, so a null extra throws here. Any change to this order
     * changes every signature.
     */
    public static byte[] serializeAction(int type, String target, int mode, long mask, String extra) throws IOException {
        byte[] rawBytes;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (DataOutputStream dataOut = new DataOutputStream(baos)) {
            dataOut.writeInt(type);
            boolean hasTarget = (target != null);
            dataOut.writeBoolean(hasTarget);
            if (hasTarget) {
                dataOut.writeUTF(target);
            }
            dataOut.writeInt(mode);
            dataOut.writeLong(mask);
            dataOut.writeUTF(extra);
        }

        rawBytes = baos.toByteArray();
        return rawBytes;
    }
    public static String signAction(Context context, int type, String target, int mode, long mask, String extra) {
        String tokenStr = readToken(context);
        if (tokenStr == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // readToken has already checked that the token decodes to 32 bytes, so the key bytes
            // are never null here.
            mac.init(new SecretKeySpec(decodeToken(tokenStr), "HmacSHA256"));

            byte[] serialized = serializeAction(type, target, mode, mask, extra);
            return Base64.encodeToString(mac.doFinal(serialized), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            AppLog.logWarn("FusionStatusBar", "desktop action signing failed: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
