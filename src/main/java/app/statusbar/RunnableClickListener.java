/*
 * Adapts a Runnable to View.OnClickListener: each click calls action.run() once, whichever mode
 * was given.
 */
package app.statusbar;

import android.view.View;

/** 包装无参 Runnable 为标准 OnClickListener。 */
public final class RunnableClickListener implements View.OnClickListener {
  /** 分支模式。 */
  public final int mode;

  /** 点击时执行的任务。 */
  public final Runnable action;

  public RunnableClickListener(final Runnable action, final int mode) {
    this.mode = mode;
    this.action = action;
  }

  /**
   * Android dispatches clicks on the main thread, so action runs there.
   */
  @Override
  public void onClick(final View view) {
    switch (mode) {
      case 0: {
        action.run();
        break;
      }
      case 1: {
        action.run();
        break;
      }
      case 2: {
        action.run();
        break;
      }
      case 3: {
        action.run();
        break;
      }
      default: {
        action.run();
        break;
      }
    }
  }
}
