/*
 * Writes precomputed battery and screen-on-time texts into an owner object's views and preferences
 * by reflection, and is queued as a Runnable. It reads the owner and its fragment through the weak
 * references in holder, and stops if the owner is gone, has no context or has no fragment. It also
 * drops the update when the owner, fragment, counter or precision no longer match what holder
 * recorded. Which texts are written depends on config.securityCenterItems together with the
 * enabled and hasScreenTime flags.
 */
package app.statusbar;

import app.hook.RefPair;
import java.lang.ref.Reference;
import java.util.AbstractCollection;

public final class BatteryInfoUpdater implements Runnable {
   public final RefPair holder;
   public final boolean enabled;
   /**
    * Holds the texts to display, not lookup keys. It needs at least seven entries when battery
    * details are written.
    */
   public final String[] keys;
   public final boolean hasScreenTime;
   public final String screenTime;

   public BatteryInfoUpdater(RefPair holder, boolean enabled, String[] keys, boolean hasScreenTime, String screenTime) {
      this.holder = holder;
      this.enabled = enabled;
      this.keys = keys;
      this.hasScreenTime = hasScreenTime;
      this.screenTime = screenTime;
   }

   @Override
   public final void run() {
      String screenTime = this.screenTime;
      RefPair holder = this.holder;
      Reference ownerRef = holder.first;
      Object owner = ownerRef.get();
      if (owner == null) {
         return;
      }
      try {
         // A null getContext result ends the run before any field is read.
         if (BatteryPrefUtils.invokeMethod(owner, "getContext") == null) {
            return;
         }
         Object fragment = BatteryPrefUtils.findField(owner, "c").get(owner);
         MiscConfig config = ConfigRegistry.getConfig();
         // The counter and the configured precision are compared with holder.time and holder.index
         // below, so a change in either makes this update stale.
         long counter = BatteryPrefUtils.getCounter(owner);
         int precision = config.screenOnTimePrecisionMinutes;
         AbstractCollection items = config.securityCenterItems;
         if (fragment == null) {
            return;
         }
         // Drop the update if the owner, its fragment or the config changed since it was queued.
         if (ownerRef.get() != owner || holder.second.get() != fragment || holder.time != counter
               || holder.index != precision) {
            return;
         }
         // keys[0..4] go to fields e to i in that order, keys[6] goes to the design capacity
         // preference and keys[5] to the full capacity one.
         if (items.contains(FeatureToggle.BATTERY_DETAILS) && enabled) {
            String[] fieldNames = new String[]{"e", "f", "g", "h", "i"};
            for (int i = 0; i < 5; i++) {
               BatteryPrefUtils.invokeMethod(BatteryPrefUtils.findField(owner, fieldNames[i]).get(owner), "setText", keys[i]);
            }
            BatteryPrefUtils.invokeMethod(BatteryPrefUtils.invokeMethod(fragment, "findPreference", "fusion_battery_design_capacity"), "setText", keys[6]);
            BatteryPrefUtils.invokeMethod(BatteryPrefUtils.invokeMethod(fragment, "findPreference", "fusion_battery_full_capacity"), "setText", keys[5]);
         }
         // Independent of the battery block, so screen-on time can be written alone.
         if (items.contains(FeatureToggle.SCREEN_ON_TIME) && hasScreenTime) {
            BatteryPrefUtils.invokeMethod(BatteryPrefUtils.invokeMethod(fragment, "findPreference", "fusion_screen_on_time"), "setText", screenTime);
         }
      } catch (ReflectiveOperationException | RuntimeException e) {
         // Reflection failures leave the preferences unchanged.
      }
   }
}
