/*
 * Reacts to a position chosen in a list. Mode 0 maps the position to a CardStyle preset and,
 * unless the preset is CUSTOM or already matches the view's spec, resizes the spec and passes it
 * through the PlacementOperator to applySpec. Other modes add a tile to the MainActivity layout
 * plan, built from the selected text and the package at that position.
 */
package app.statusbar;

import android.view.KeyEvent;

import com.xtjm.fusionstatusbar.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.IntConsumer;

/** 列表项选择回调：mode 0 应用尺寸预设，其余按所选条目新建磁贴。 */
public final class ItemSelectAction implements IntConsumer {
  /** 分支模式。 */
  public final int mode;

  /** 发起选择的视图或 Activity。 */
  public final KeyEvent.Callback host;

  /** 选项数组或所选文本。 */
  public final Serializable payload;

  /** 变换函数或候选列表。 */
  public final Object extra;

  public ItemSelectAction(final KeyEvent.Callback host, final Serializable payload, final Object extra, final int mode) {
    this.mode = mode;
    this.host = host;
    this.payload = payload;
    this.extra = extra;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void accept(final int position) {
    switch(mode) {
      case 0: {
        final var cardStyleView = (CardStyleView) host;
        final var options = (CardStyle[]) payload;
        final var updateSpec = (PlacementOperator) extra;
        // The position must be inside options, or the array access throws.
        final var selectedOption = options[position];
        if (selectedOption == CardStyle.CUSTOM) {
          return;
        }
        if (selectedOption == CardStyle.fromSpec(cardStyleView.spec)) {
          return;
        }
        final int fixedWidth = selectedOption.width;
        var newSpec = cardStyleView.spec;
        // A preset width of 0 keeps the current size; the unchanged spec still passes through
        // updateSpec and applySpec.
        if (fixedWidth != 0) {
          newSpec = newSpec.withSize(fixedWidth, selectedOption.height);
        }
        cardStyleView.applySpec((TileSpec) updateSpec.apply(newSpec));
        break;
      }
      default: {
        final var activity = (MainActivity) host;
        final var selected = (String) payload;
        final var candidates = (ArrayList<String>) extra;
        final var plan = activity.getLayoutPlanner();
        final boolean layoutFlag = activity.getLayoutFlag();
        // candidates must have an entry at position, or get throws.
        final var packageName = candidates.get(position);
        // The package comes from candidates at the same position, and the selected text goes into
        // the new tile.
        // The pairing is one undo step, as an addition is.
        activity.saveUndoState();
        activity.applyLayout(plan.withTile(layoutFlag, new TileSpec(2, selected, packageName, -1, -1, 2, 1)), null);
        break;
      }
    }
  }
}
