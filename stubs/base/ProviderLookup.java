// Stand-in for androidx.emoji2.text.DefaultEmojiCompatConfig.create (as find).
package base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fonts.FontConfig;
import fonts.FontLoader;

/**
 * Finds the system's emoji font provider (a system app answering LOAD_EMOJI_FONT) and builds the
 * font-request config for it; null when the device has none.
 */
public final class ProviderLookup {
    private ProviderLookup() {
    }

    public static FontConfig find(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        ProviderInfo provider = null;
        List<ResolveInfo> found = pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : found) {
            ProviderInfo candidate = info.providerInfo;
            if (candidate != null && candidate.applicationInfo != null
                    && (candidate.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                provider = candidate;
                break;
            }
        }
        if (provider == null) {
            return null;
        }
        try {
            @SuppressWarnings("deprecation")
            PackageInfo info = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES);
            List<byte[]> certs = new ArrayList<>();
            for (Signature signature : info.signatures) {
                certs.add(signature.toByteArray());
            }
            FontRequest request = new FontRequest(provider.authority, provider.packageName,
                    "emojicompat-emoji-font", Collections.singletonList(certs));
            return new FontConfig(new FontLoader(context, request));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
