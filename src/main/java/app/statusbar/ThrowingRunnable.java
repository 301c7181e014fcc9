package app.statusbar;

import java.lang.reflect.InvocationTargetException;

/** 承载可抛出异常的一次性操作。 */
public interface ThrowingRunnable {
    /** 执行 可抛出异常 一次性操作。 */
  void run() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
