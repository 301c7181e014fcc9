/*
 * Holds miscellaneous feature settings as an immutable value and moves them between processes as
 * Bundles. Inside the owning package, load and save go straight to FusionConfigUtils, and writes
 * go to a JSON file in device-protected storage. From any other package, both go through
 * content-provider calls on the misc URI. After a successful local save, the change is announced
 * both by a content-URI notification and through SystemStartConfig.
 */
package app.statusbar;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.EnumSet;
import java.util.Locale;

import color.ComplexColor;

public final class MiscConfig {
   public final boolean removeChainStartDialog;
   public final boolean screenshotClipboardEnabled;
   public final EnumSet securityCenterItems;
   public final int screenOnTimePrecisionMinutes;

   public MiscConfig(boolean removeChainStartDialog, boolean screenshotClipboardEnabled, EnumSet securityCenterItems, int screenOnTimePrecisionMinutes) {
      this.removeChainStartDialog = removeChainStartDialog;
      this.screenshotClipboardEnabled = screenshotClipboardEnabled;
      // The toggle set is cloned, so later changes to the caller's set cannot alter this config.
      this.securityCenterItems = securityCenterItems.clone();
      // Clamps the precision to 1..60 minutes: 0 becomes 1 and 90 becomes 60.
      screenOnTimePrecisionMinutes = Math.max(1, Math.min(60, screenOnTimePrecisionMinutes));
      this.screenOnTimePrecisionMinutes = screenOnTimePrecisionMinutes;
   }

   public static MiscConfig defaults() {
      return new MiscConfig(false, false, EnumSet.noneOf(FeatureToggle.class), 1);
   }

   public static MiscConfig fromBundle(Bundle bundle) {
      // A missing schema key reads as 1, so Bundles without a version are still parsed. A null
      // Bundle, or any version above 1, falls back to defaults.
      if (bundle != null && bundle.getInt("misc_schema_version", 1) <= 1) {
         EnumSet items = EnumSet.noneOf(FeatureToggle.class);

         for (FeatureToggle toggle : FeatureToggle.values()) {
            // Each key is security_center_ plus the toggle's lower-cased name. A missing or
            // non-Boolean entry leaves that toggle off.
            Object value = bundle.get("security_center_" + toggle.name().toLowerCase(Locale.ROOT));
            if (Boolean.TRUE.equals(value)) {
               items.add(toggle);
            }
         }

         Object precision = bundle.get("security_center_screen_on_time_precision_minutes");
         int minutes;
         if (precision instanceof Integer) {
            minutes = (Integer)precision;
         } else {
            minutes = 1;
         }

         return new MiscConfig(Boolean.TRUE.equals(bundle.get("remove_chain_start_dialog")), Boolean.TRUE.equals(bundle.get("screenshot_clipboard_enabled")), items, minutes);
      }

      return defaults();
   }

   /**
    * The two steps are independent: a failure in either is logged and swallowed, so the other
    * still runs and the caller sees no exception.
    */
   public static void publish(Context context) {
      try {
         context.getContentResolver().notifyChange(Uri.parse("content://io.github.example.fusionstatusbar.config/misc"), (ContentObserver)null);
      } catch (RuntimeException e) {
         Log.w("FusionStatusBar", "misc config committed; notification unavailable", e);
      }

      try {
         SystemStartConfig.publish(context, FusionConfigUtils.loadMiscConfig(context));
      } catch (RuntimeException e) {
         Log.w("FusionStatusBar", "misc config committed; framework publication unavailable", e);
      }

   }

   public static MiscConfig load(Context context) {
      if (context == null) {
         return defaults();
      } else if ("io.github.example.fusionstatusbar".equals(context.getPackageName())) {
         return FusionConfigUtils.loadMiscConfig(context);
      } else {
         MiscConfig config = readFromProvider(context);
         return config == null ? defaults() : config;
      }
   }

   public static MiscConfig readFromProvider(Context context) {
      if (context == null) {
         return null;
      } else {
         try {
            // A null reply or a runtime failure becomes null, and the caller picks the fallback;
            // load uses defaults.
            Bundle result = context.getContentResolver().call(Uri.parse("content://io.github.example.fusionstatusbar.config/misc"), "misc_config_get", (String)null, (Bundle)null);
            if (result == null) {
               return null;
            }

            return fromBundle(result);
         } catch (RuntimeException e) {
            Log.w("FusionStatusBar", "misc config read unavailable: ".concat(e.getClass().getSimpleName()));
            return null;
         }
      }
   }

   public static boolean save(Context context, MiscConfig config) {
      if (context == null) {
         return false;
      } else if ("io.github.example.fusionstatusbar".equals(context.getPackageName())) {
         boolean written;
         // The lock covers only the file write. Publishing happens after the lock is released, and
         // only when the write reported success.
         synchronized (FusionConfigUtils.miscLock) {
            Context storageContext = context.createDeviceProtectedStorageContext();
            written = FusionConfigUtils.writeMiscConfig(new ComplexColor(new File(storageContext.getFilesDir(), "misc_config_v1.json"), 4096), config);
         }

         if (written) {
            publish(context);
         }

         return written;
      } else {
         try {
            // Other processes send the full Bundle. The save counts only when the reply carries
            // misc_config_accepted set to true; a null reply or a thrown error gives false.
            Bundle result = context.getContentResolver().call(Uri.parse("content://io.github.example.fusionstatusbar.config/misc"), "misc_config_set", (String)null, config.toBundle());
            if (result != null && result.getBoolean("misc_config_accepted", false)) {
               return true;
            }
         } catch (RuntimeException e) {
            Log.w("FusionStatusBar", "misc config save unavailable: ".concat(e.getClass().getSimpleName()));
         }

         return false;
      }
   }

   public static boolean isValidBundle(Bundle bundle) {
      // The version must be exactly 1, because a missing key reads as -1 and fails.
      // remove_chain_start_dialog must be present as a Boolean.
      if (bundle != null && bundle.getInt("misc_schema_version", -1) == 1 && bundle.get("remove_chain_start_dialog") instanceof Boolean) {
         // Only the keys that toBundle writes are checked, and only when present, so unknown extra
         // keys and absent keys both pass. Precision must be an Integer from 1 to 60; every other
         // key must be a Boolean.
         for (String key : defaults().toBundle().keySet()) {
            if (bundle.containsKey(key) && !"misc_schema_version".equals(key)) {
               Object value = bundle.get(key);
               if ("security_center_screen_on_time_precision_minutes".equals(key)) {
                  if (!(value instanceof Integer) || (Integer)value < 1 || (Integer)value > 60) {
                     return false;
                  }
               } else if (!(value instanceof Boolean)) {
                  return false;
               }
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Writes every key that fromBundle reads, with schema version 1, so a Bundle built here passes
    * isValidBundle.
    */
   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      bundle.putInt("misc_schema_version", 1);
      bundle.putBoolean("remove_chain_start_dialog", this.removeChainStartDialog);
      bundle.putBoolean("screenshot_clipboard_enabled", this.screenshotClipboardEnabled);

      for (FeatureToggle toggle : FeatureToggle.values()) {
         StringBuilder key = new StringBuilder();
         key.append("security_center_");
         key.append(toggle.name().toLowerCase(Locale.ROOT));
         bundle.putBoolean(key.toString(), this.securityCenterItems.contains(toggle));
      }

      bundle.putInt("security_center_screen_on_time_precision_minutes", this.screenOnTimePrecisionMinutes);
      return bundle;
   }
}
