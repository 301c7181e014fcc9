/*
 * Applies one of two transformations, chosen by mode: mode 0 rebuilds a PresetConfig around the
 * stored string, and any other mode replaces a NotificationWrapper's text with it.
 */
package app.statusbar;

import java.util.function.UnaryOperator;

public final class ClockFormatOperator implements UnaryOperator {
   public final int mode;
   public final String value;

   public ClockFormatOperator(String value, int mode) {
      this.mode = mode;
      this.value = value;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.mode) {
      case 0:
         PresetConfig preset = (PresetConfig)input;
         // Keeps most of the input preset's fields, puts value in the second slot and sets the
         // rest to fixed values: the "MM/dd E" pattern, false and 0.
         return new PresetConfig(preset.enabled, this.value, preset.clockFontSize, preset.verticalOffset, false, "MM/dd E", preset.dateFontSize, 0, preset.listOffset, preset.centerTime, false, preset.hideNotificationSettings);
      default:
         String text = this.value;
         return ((NotificationWrapper)input).withText(text);
      }
   }
}
