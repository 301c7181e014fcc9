/*
 * A copy-on-write updater for settings objects. Kind 0 sets or clears one bit in a SettingsStorage
 * mask; any other kind sets one entry of FeatureSettings.featureFlags. The code here writes only
 * to a cloned array and returns a new object. It returns the input itself when the index is out of
 * range.
 */
package app.hook;

import java.util.function.UnaryOperator;

public final class FlagUpdater2 implements UnaryOperator {
  public final int kind;
  public final int flag;
  public final Boolean enabled;

  public FlagUpdater2(int i, Boolean bool, int kind) {
    this.kind = kind;
    this.flag = i;
    this.enabled = bool;
  }

  @Override
  public final Object apply(Object obj) {
    switch (kind) {
    default:
    {
      // A null enabled throws NullPointerException when it is unboxed here.
      final boolean enable = this.enabled.booleanValue();
      // Only indexes 0 to 2 are accepted. Any other index, such as 3, returns the input unchanged.
      if (this.flag < 0 || this.flag >= 3) {
        return (FeatureSettings) obj;
      }
      // Cloning leaves the original array intact for any holder of the old FeatureSettings.
      boolean[] flagsCopy = (boolean[]) ((FeatureSettings) obj).featureFlags.clone();
      flagsCopy[this.flag] = enable;

      return new FeatureSettings(
          ((FeatureSettings) obj).switches,
          ((FeatureSettings) obj).interval,
          ((FeatureSettings) obj).codes,
          ((FeatureSettings) obj).greys,
          ((FeatureSettings) obj).bounds,
          ((FeatureSettings) obj).intWeights,
          ((FeatureSettings) obj).charWeights,
          ((FeatureSettings) obj).firstValues,
          ((FeatureSettings) obj).secondValues,
          ((FeatureSettings) obj).thirdValues,
          ((FeatureSettings) obj).start,
          ((FeatureSettings) obj).enabled, flagsCopy,
          ((FeatureSettings) obj).thinStrings);
    }
    case 0:
    {
      final boolean enable = this.enabled.booleanValue();
      // The flag must be a single bit inside the system icon mask.
      final int i = (0x7ffff & this.flag);
      // Rejects zero, values with more than one bit set, and bits above the 19-bit mask. For
      // example, 4 passes because 4 & 3 = 0. 6 fails because 6 & 5 = 4. 1 << 19 masks to 0 and
      // fails.
      if (i == 0 || (i & (i - 1)) != 0 || i != this.flag) {
        throw new IllegalArgumentException("invalid_system_icon");
      }
      // Enabling ORs the bit in; disabling ANDs with its complement. For example, mask 0b101 with
      // flag 4 disabled gives 0b001.
      final int i2 = enable ? i | ((SettingsStorage) obj).mask : (~i) & ((SettingsStorage) obj).mask;
      return new SettingsStorage(
          (SettingsStorage) obj, ((SettingsStorage) obj).editor, i2, ((SettingsStorage) obj).enabled);
    }
    }
  }
}
