/*
 * A no-argument callback whose mode picks the target type and how flag is used. Every path of a()
 * ends with l4.m_2.a, and invoke() returns that same value.
 */
package app.statusbar;

/** 按 mode 分派的无参回调。 */
public final class LazyValueSupplier implements w4.a_2, functions.Function0 {
  /** 分支模式。 */
  public final int mode;

  /** 回调目标。 */
  public final Object target;

  /** 回调附带的开关值。 */
  public final boolean flag;

  public LazyValueSupplier(final Object target, final boolean flag, final int mode) {
    this.mode = mode;
    this.target = target;
    this.flag = flag;
  }

  /** The same callback under the name functions.Function0 (NavigationLambda runs it as an effect). */
  @Override
  public Object invoke() {
    return a();
  }

  @Override
  public Object a() {
    switch(mode) {
      case 0: {
        final var desktopConfigEditor = (AppListViewModel) target;
        // True marks the system delay; false resets the threshold text to "500". Either way the
        // invalid mark is cleared.
        if (flag) {
          desktopConfigEditor.isSystemDelay.setValue(Boolean.TRUE);
        } else {
          desktopConfigEditor.thresholdInput.setValue("500");
        }
        desktopConfigEditor.setThresholdInvalid(false);
        break;
      }
      case 1: {
        final var navigationHost = (NavigationHost) target;
        final boolean isNight = flag;
        navigationHost.container.setNightMode(isNight);
        break;
      }
      case 2: {
        final var function1 = (w4.c_2) this.target;
        final boolean flag = this.flag;
        // The callback receives the inverse of flag.
        function1.h(!flag);
        break;
      }
      default: {
        final var state = (h0.e_2) target;
        final boolean failed = flag;
        final var success = l4.m_2.a;
        // The request is completed only when flag is true and state.i() returns a non-null value.
        if (failed) {
          final var currentRequest = state.i();
          if (currentRequest != null) {
            ((i5.t_2) currentRequest).q(success);
          }
        }
        return success;
      }
    }
    return l4.m_2.a;
  }

  /**
   * Sets the same fields; only the order of the arguments differs.
   */
  public LazyValueSupplier(final boolean flag, final Object target, final int mode) {
    this.mode = mode;
    this.flag = flag;
    this.target = target;
  }
}
