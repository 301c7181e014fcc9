/*
 * Runs callback once with the position of the first enabled item clicked while the dialog is
 * showing, after dismissing the dialog.
 */
package app.statusbar;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.function.IntConsumer;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
   /**
    * A one-element array used as a flag. Once it is set, every later click is ignored.
    */
   public final boolean[] fired;
   /**
    * element must hold a Dialog by the time a click arrives.
    */
   public final kotlin.jvm.internal.Ref.ObjectRef dialogHolder;
   public final ItemAdapter adapter;
   public final IntConsumer callback;

   public DialogItemClickListener(boolean[] fired, kotlin.jvm.internal.Ref.ObjectRef dialogHolder, ItemAdapter adapter, IntConsumer callback) {
      this.fired = fired;
      this.dialogHolder = dialogHolder;
      this.adapter = adapter;
      this.callback = callback;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Dialog dialog = (Dialog) dialogHolder.element;
      boolean[] fired = this.fired;
      // Accepts only the first enabled item while the dialog is still showing.
      if (!fired[0] && dialog.isShowing() && adapter.isEnabled(position)) {
         fired[0] = true;
         // Dismissing before the callback means the dialog is already closing when the callback
         // runs.
         dialog.dismiss();
         callback.accept(position);
      }
   }
}
