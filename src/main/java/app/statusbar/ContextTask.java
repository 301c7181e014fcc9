/*
 * Runs one step of a catalog refresh on the PreviewCapturer, chosen by mode. Mode 0 queues a mode
 * 1 copy under the scheduler key "state". Mode 1 loads extras through
 * NotificationWrapper.loadExtras and posts a kind 5 BackgroundTask to the main handler. Mode 2
 * calls refresh, and any other mode reports "catalog refreshed".
 */
package app.statusbar;

import android.content.Context;

import app.textactions.BackgroundTask;

/** 按 mode 分派的目录刷新相关任务。 */
public final class ContextTask implements Runnable {
  /** 分支模式。 */
  public final int mode;

  /** 目录控制器。 */
  public final PreviewCapturer owner;

  /** 保存上下文供运行时使用。 */
  public final Context context;

  public ContextTask(final PreviewCapturer owner, final Context context, final int mode) {
    this.mode = mode;
    this.owner = owner;
    this.context = context;
  }

  @Override
  public void run() {
    switch(mode) {
      case 0: {
        final var owner = this.owner;
        owner.scheduler.enqueue("state", new ContextTask(owner, context, 1));
        break;
      }
      case 1: {
        final var cached = context;
        final var config = NotificationWrapper.loadExtras(cached);
        final var owner = this.owner;
        owner.mainHandler.post(new BackgroundTask(owner, cached, config, 5));
        break;
      }
      case 2: {
        owner.refresh(context);
        break;
      }
      default: {
        final var cached = context;
        owner.report(cached, "catalog refreshed");
        break;
      }
    }
  }
}
