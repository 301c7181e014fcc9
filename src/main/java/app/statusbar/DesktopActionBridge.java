/*
 * Manages a shared secret used to sign desktop actions. The secret is 32 random bytes, kept as
 * URL-safe Base64 in device-protected preferences. attachBridgeToken puts it into a Bundle and
 * creates it when it is absent; verifyBridgeToken checks a Bundle's copy against the stored one;
 * signAction computes HMAC-SHA256 over a fixed binary encoding of an action. The methods that may
 * write hold the class lock, so each read and its follow-up write happen together.
 */
package app.statusbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class DesktopActionBridge {
    private static final String SETTINGS_PREFS = "desktop_settings_v1";
    private static final String KEY_BRIDGE_TOKEN = "desktop_action_bridge_token";
    static final String EXTRA_BRIDGE_TOKEN = "desktop_action_bridge_token";
    private static final String TAG = "FusionStatusBar";
    static final int MAX_TOKEN_LENGTH = 128;
    private static final int BRIDGE_TOKEN_BYTES = 32;
    /**
     * With these flags 32 bytes encode to 43 characters, well under MAX_TOKEN_LENGTH.
     */
    private static final int TOKEN_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
    public static final SecureRandom random = new SecureRandom();
    public static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    // Puts the stored token into the bundle, generating and storing a new one when missing or invalid.
    public static void attachBridgeToken(Context context, Bundle bundle) {
        String token;
        synchronized (DesktopActionBridge.class) {
            // Device-protected storage can be read even before the user first unlocks the device.
            SharedPreferences sp = context.createDeviceProtectedStorageContext().getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
            token = sp.getString(KEY_BRIDGE_TOKEN, null);
            byte[] decoded = decodeToken(token);
            if (decoded == null || decoded.length != BRIDGE_TOKEN_BYTES) {
                byte[] bytes = new byte[BRIDGE_TOKEN_BYTES];
                random.nextBytes(bytes);
                String generated = Base64.encodeToString(bytes, TOKEN_FLAGS);
                // If the synchronous commit fails, null goes into the bundle instead of an unsaved
                // token.
                token = sp.edit().putString(KEY_BRIDGE_TOKEN, generated).commit() ? generated : null;
            }
        }
        bundle.putString(EXTRA_BRIDGE_TOKEN, token);
    }

    public static boolean verifyBridgeToken(Context context, Bundle bundle) {
        String token = bundle.getString(EXTRA_BRIDGE_TOKEN);
        byte[] bytes = decodeToken(token);
        // A missing context, or a token that does not decode to exactly 32 bytes, is rejected
        // before storage is read.
        if (context == null || bytes == null || bytes.length != BRIDGE_TOKEN_BYTES) return false;
        synchronized (DesktopActionBridge.class) {
            SharedPreferences sp = context.createDeviceProtectedStorageContext().getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
            byte[] stored = decodeToken(sp.getString(KEY_BRIDGE_TOKEN, null));
            if (stored == null || stored.length != BRIDGE_TOKEN_BYTES) {
                // When no valid token is stored, the presented one is stored, and it is accepted
                // only if that write commits.
                return sp.edit().putString(KEY_BRIDGE_TOKEN, token).commit();
            }
            // MessageDigest.isEqual does not stop early at the first differing byte.
            return MessageDigest.isEqual(stored, bytes);
        }
    }

    /**
     * Unlike attachBridgeToken, this method only reads: it never creates a token, and it returns
     * null when the stored one is missing or malformed.
     */
    public static String readBridgeToken(Context context) {
        if (context == null) return null;
        SharedPreferences sp = context.createDeviceProtectedStorageContext().getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_BRIDGE_TOKEN, null);
        byte[] bytes = decodeToken(token);
        if (bytes == null || bytes.length != BRIDGE_TOKEN_BYTES) return null;
        return token;
    }

    public static byte[] decodeToken(String token) {
        // Strings over 128 characters are refused before decoding, and malformed Base64 yields
        // null instead of an exception.
        if (token == null || token.length() > MAX_TOKEN_LENGTH) return null;
        try {
            return Base64.decode(token, TOKEN_FLAGS);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static byte[] serializeAction(int action, String targetPackage, int flags, long timestamp, String uuid) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DataOutputStream data = new DataOutputStream(out)) {
            data.writeInt(action);
            // The presence flag before the optional package keeps the layout unambiguous. The
            // other fields are big-endian ints and longs plus length-prefixed modified UTF-8
            // strings, so any verifier must encode fields in this same order.
            data.writeBoolean(targetPackage != null);
            if (targetPackage != null) data.writeUTF(targetPackage);
            data.writeInt(flags);
            data.writeLong(timestamp);
            data.writeUTF(uuid);
        }
        return out.toByteArray();
    }

    public static String signAction(Context context, int action, String targetPackage, int flags, long timestamp, String uuid) {
        String token = readBridgeToken(context);
        if (token == null) return null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(decodeToken(token), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(serializeAction(action, targetPackage, flags, timestamp, uuid)), TOKEN_FLAGS);
        } catch (Exception e) {
            Log.w(TAG, "desktop action signing failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

}
