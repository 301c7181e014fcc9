/*
 * Forwards a view click to the activity's handleClick, passing the index fixed at construction, so
 * one listener class can serve many buttons.
 */
package app.hook;

import android.view.View;

import com.xtjm.fusionstatusbar.MainActivity;

public final class ButtonClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final int index;

  public ButtonClickListener(MainActivity activity, int i) {
    this.activity = activity;
    this.index = i;
  }

  @Override
  public final void onClick(View view) {
    activity.handleClick(index);
  }
}
