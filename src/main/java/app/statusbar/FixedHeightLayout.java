/*
 * Vertical-capable LinearLayout whose measured height is capped at a fixed value given at
 * construction.
 */
package app.statusbar;

import android.widget.LinearLayout;

import com.xtjm.fusionstatusbar.MainActivity;

public final class FixedHeightLayout extends LinearLayout {
  public final int height;
  public FixedHeightLayout(MainActivity mainActivity, int mHeight) {
    super(mainActivity);
    this.height = mHeight;
  }
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int mode = MeasureSpec.getMode(heightMeasureSpec);
    int specSize = MeasureSpec.getSize(heightMeasureSpec);
    // Example: with height 300 and an EXACTLY 500 spec, the child spec becomes AT_MOST 300. With
    // UNSPECIFIED it becomes AT_MOST 300 too, so the layout may measure smaller than the cap.
    int newHeight = mode != MeasureSpec.UNSPECIFIED
                    ? Math.min(this.height, specSize)
                    : this.height;
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.AT_MOST));
  }
}
