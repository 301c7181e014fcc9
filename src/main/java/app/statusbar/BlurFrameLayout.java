/*
 * A FrameLayout that holds a BlurBackdrop child and passes the source view, the blur switch and
 * night mode on to it. The backdrop is added with zero-size layout params, so onLayout sizes it by
 * hand to fill the padded interior. While suppressDraw is true, both draw and dispatchDraw return
 * at once, so neither the frame nor any child is drawn.
 */
package app.statusbar;

import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

public final class BlurFrameLayout
extends FrameLayout {
    public final BlurBackdrop blurLayer;
    public boolean suppressDraw;

    public BlurFrameLayout(b.j_2 context) {
        super(context);
        this.blurLayer = new BlurBackdrop(context, new d0.v_2(9, this));
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.addView(this.blurLayer, new FrameLayout.LayoutParams(0, 0));
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (!this.suppressDraw) {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!this.suppressDraw) {
            super.draw(canvas);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int innerLeft = this.getPaddingLeft();
        int innerTop = this.getPaddingTop();
        int innerRight = this.getWidth() - this.getPaddingRight();
        int innerBottom = this.getHeight() - this.getPaddingBottom();
        // This overrides the 0x0 params given in the constructor. For example, a 300x100 view with
        // 10px padding on every side puts the backdrop at (10,10)-(290,90).
        this.blurLayer.layout(innerLeft, innerTop, innerRight, innerBottom);
    }

    public final void setBackdropSource(View source) {
        this.blurLayer.setSource(source);
    }

    public final void setFloating(boolean floating) {
        this.blurLayer.setEnabledBlur(floating);
    }

    public final void setNightMode(boolean nightMode) {
        this.blurLayer.setNightMode(nightMode);
    }
}
