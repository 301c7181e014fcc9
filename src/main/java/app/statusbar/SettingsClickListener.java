/*
 * Sends a click to one of eight MainActivity handlers, chosen by the action code given at
 * construction.
 */
package app.statusbar;

import android.view.View;

import com.xtjm.fusionstatusbar.MainActivity;

public final class SettingsClickListener implements View.OnClickListener {
   public final int action;
   public final MainActivity activity;

   public SettingsClickListener(MainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Codes 0 to 6 map to fixed handlers; for example, action 5 calls
      // _lambda$installMiuixSettingsUi$17. Any other value, negatives included, goes to
      // _lambda$onCreate$2.
      switch (action) {
         case 0:
            activity._lambda$installMiuixSettingsUi$11(view);
            return;
         case 1:
            activity._lambda$installMiuixSettingsUi$12(view);
            return;
         case 2:
            activity._lambda$installMiuixSettingsUi$13(view);
            return;
         case 3:
            activity._lambda$installMiuixSettingsUi$14(view);
            return;
         case 4:
            activity._lambda$installMiuixSettingsUi$15(view);
            return;
         case 5:
            activity._lambda$installMiuixSettingsUi$17(view);
            return;
         case 6:
            activity._lambda$installMiuixSettingsUi$22(view);
            return;
         default:
            activity._lambda$onCreate$2(view);
            return;
      }
   }
}
