/*
 * Supplies an int from the view, chosen by mode. Mode 0 reads the GroupContext settings and
 * returns opacity when enabled, otherwise 100. Any other mode returns the StatusState level.
 */
package app.statusbar;

import android.view.ViewGroup;

import java.util.function.IntSupplier;

/** 从所属视图读取当前整数值。 */
public final class GroupValueSupplier implements IntSupplier {
  /** 分支模式。 */
  public final int mode;

  /** 提供数值的视图。 */
  public final ViewGroup group;

  public GroupValueSupplier(final ViewGroup group, final int mode) {
    this.mode = mode;
    this.group = group;
  }

  @Override
  public int getAsInt() {
    switch(mode) {
      case 0: {
        final var cached = ((GroupContext)group).settings;
        if (cached.enabled) {
          return cached.opacity;
        }
        return 100;
      }
      default: {
        return ((StatusState)group).level;
      }
    }
  }
}
