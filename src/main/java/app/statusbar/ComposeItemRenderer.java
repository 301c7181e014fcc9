/*
 * Draws one row of the desktop list for the owning AppListViewModel. Mode 0 reads a CacheKey entry
 * from items at the given index, and any other mode reads a Shortcut entry. Each call unpacks the
 * scope, index, composer and change flags into a dirty mask. It then either draws a setting row
 * through owner.drawSettingRow or calls composer.R. The click handler is an EditorSaveTask bound
 * to the owner and entry, which is stored through the composer and reused across calls.
 */
package app.statusbar;

import java.util.ArrayList;

/** 绘制桌面动作与快捷方式列表中的单行。 */
public final class ComposeItemRenderer implements w4.g_2 {
  /** 分支模式。 */
  public final int mode;

  /** 列表渲染期间使用的条目快照。 */
  public final ArrayList items;

  /** 所属编辑器。 */
  public final AppListViewModel owner;

  public ComposeItemRenderer(final ArrayList items, final AppListViewModel owner, final int mode) {
    this.mode = mode;
    this.items = items;
    this.owner = owner;
  }

  @Override
  public Object m(Object object, Object object2, Object object3, Object object4) {
    switch(mode) {
      case 0: {
        final var scope = (t.c_2)object;
        final int index = ((Number)object2).intValue();
        final var composer = (l0.t_2)object3;
        final int changed = ((Number)object4).intValue();
        int dirty;
        // When bits 0x6 of changed are clear, 4 or 2 is chosen from composer.f(scope). When bits
        // 0x30 are clear, 32 or 16 is chosen from composer.d(index). Example: changed 0 with both
        // calls true gives 4 | 32 = 36.
        if ((changed & 0x6) == 0) {
          dirty = (composer.f(scope) ? 4 : 2) | changed;
        } else {
          dirty = changed;
        }
        if ((changed & 0x30) == 0) {
          dirty |= composer.d(index) ? 32 : 16;
        }
        // The second argument is false only when dirty & 0x93 equals 146 (0x92). Example: changed
        // 0x80 with both calls false gives 0x82 | 0x10 = 0x92, so false. The value 36 gives 36 &
        // 0x93 = 0, so true.
        if (composer.O(dirty & 0x1, (dirty & 0x93) != 146)) {
          final var entry = (CacheKey)this.items.get(index);
          composer.W(320607325);
          final String label = entry.label;
          final String name = entry.name;
          final var editor = this.owner;
          final boolean selected = x4.i_2.a(editor.getDraft().getGestureTarget(editor.selectedGesture.g()), entry.key);
          final String rowKey = "desktop_activity_" + name;
          final int version = entry.version;
          Number number = version;
          String suffix = null;
          // Version 0 adds no suffix, so the subtitle is just name; version 3 gives name + " · " +
          // editor.getText(3).
          if (version == 0) {
            number = null;
          }
          if (number != null) {
            suffix = " \u00b7 ".concat(editor.getText(number.intValue()));
          }
          final String subtitle = name + (suffix == null ? "" : suffix);
          final boolean keysChanged = composer.h(editor) | composer.h(entry);
          Object onClick = composer.L();
          // A new EditorSaveTask is built only when a key check returns true or the stored slot
          // holds l0.o_2.a; otherwise the stored instance is reused.
          if (keysChanged || onClick == l0.o_2.a) {
            onClick = new EditorSaveTask(editor, entry, 0);
            composer.g0(onClick);
          }
          editor.drawSettingRow(label, selected, rowKey, subtitle, (w4.a_2)onClick, composer, 0, 0);
          composer.p(false);
        }
        else {
          composer.R();
        }
        break;
      }
      default: {
        final var scope = (t.c_2)object;
        final int index = ((Number)object2).intValue();
        final var composer = (l0.t_2)object3;
        final int changed = ((Number)object4).intValue();
        int dirty;
        if ((changed & 0x6) == 0) {
          dirty = (composer.f(scope) ? 4 : 2) | changed;
        } else {
          dirty = changed;
        }
        if ((changed & 0x30) == 0) {
          dirty |= composer.d(index) ? 32 : 16;
        }
        if (composer.O(dirty & 0x1, (dirty & 0x93) != 146)) {
          // This follows the same flow as mode 0, except that the key and selection use target and
          // the subtitle is packageName with no suffix.
          final var entry = (Shortcut)this.items.get(index);
          composer.W(-51722046);
          final String label = entry.label;
          final String target = entry.target;
          final var editor = this.owner;
          final boolean selected = x4.i_2.a(editor.getDraft().getGestureTarget(editor.selectedGesture.g()), target);
          final String rowKey = "desktop_shortcut_" + target;
          final String subtitle = entry.packageName;
          final boolean keysChanged = composer.h(editor) | composer.f(entry);
          Object onClick = composer.L();
          if (keysChanged || onClick == l0.o_2.a) {
            onClick = new EditorSaveTask(editor, entry, 1);
            composer.g0(onClick);
          }
          editor.drawSettingRow(label, selected, rowKey, subtitle, (w4.a_2)onClick, composer, 0, 0);
          composer.p(false);
        }
        else {
          composer.R();
        }
        break;
      }
    }
    return l4.m_2.a;
  }
}
