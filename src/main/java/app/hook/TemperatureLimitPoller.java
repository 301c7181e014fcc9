/*
 * Checks whether the security config currently contains VIDEO_TEMPERATURE_LIMIT, compares that
 * with the previous result in lastState, and posts a DeferredTaskRunnable on the handler only when
 * the state goes from true to false.
 */
package app.hook;

import android.os.Handler;

import com.xtjm.fusionstatusbar.FusionModule;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TemperatureLimitPoller implements Runnable {
  public final Method offMethod;
  public final FusionModule module;
  public final AtomicBoolean lastState;
  public final Handler handler;
  public final Method onMethod;
  public final Method refreshMethod;

  public TemperatureLimitPoller(
      AtomicBoolean atomicBoolean,
      Handler handler,
      Method method,
      Method method2,
      Method method3,
      FusionModule fusionModule) {
    this.lastState = atomicBoolean;
    this.handler = handler;
    this.onMethod = method;
    this.offMethod = method2;
    this.refreshMethod = method3;
    this.module = fusionModule;
  }

  @Override
  public final void run() {
    boolean currentState =
        SecurityConfigHolder.getConfig().securityCenterItems.contains(FeatureFlags.VIDEO_TEMPERATURE_LIMIT);
    // getAndSet records the new state on every run. For example, true then false posts once, while
    // false then false posts nothing.
    if (lastState.getAndSet(currentState) && !currentState) {
      handler.post(
          new DeferredTaskRunnable(onMethod, offMethod, refreshMethod, module, 0));
    }
  }
}
