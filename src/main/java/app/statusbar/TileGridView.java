/*
 * Draws a tile group with one child per group member, made by the factory and added in member
 * order, so child i maps to member i in cellRect and forEachTile. onMeasure and onLayout both size
 * children to cells of a 12 by 12 grid from cellRect, and onLayout also rebuilds the background
 * shape and the clip path that dispatchDraw applies.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class TileGridView extends ViewGroup {
    public final TileSpec config;
    public final int defaultRadius;
    public final GradientDrawable background = new GradientDrawable();
    public final Path clipPath = new Path();

    public TileGridView(Context context, TileSpec config, int defaultRadius, Function factory) {
        super(context);
        this.config = config;
        this.defaultRadius = defaultRadius;
        background.setColor(0x408C8C92);
        setBackground(background);
        setClipChildren(true);
        for (GroupMember member : (List<GroupMember>) config.groupData.members) {
            addView((View) factory.apply(member));
        }
    }

    public Rect cellRect(int index, int width, int height) {
        GroupMember member = (GroupMember) config.groupData.members.get(index);
        // Tiles sit on a 12 x 12 grid inside the padded area.
        int padding = Math.min(Math.round(10.0F * getResources().getDisplayMetrics().density), Math.min(width, height) / 8);
        int innerWidth = Math.max(1, width - padding * 2);
        int innerHeight = Math.max(1, height - padding * 2);
        int left = padding + member.x * innerWidth / 12;
        int top = padding + member.y * innerHeight / 12;
        int right = padding + (member.x + member.width) * innerWidth / 12;
        int bottom = padding + (member.y + member.height) * innerHeight / 12;
        int gap = Math.min(Math.round(3.0F * getResources().getDisplayMetrics().density), Math.min(right - left, bottom - top) / 6);
        // Right and bottom stay at least 1 px past left and top, so a tiny cell never turns empty
        // or inverted.
        return new Rect(left + gap, top + gap, Math.max(left + gap + 1, right - gap), Math.max(top + gap + 1, bottom - gap));
    }

    public void forEachTile(BiConsumer consumer) {
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            // Non-tile children are skipped but still use up their member index.
            if (child instanceof ControlChildView) {
                ControlChildView tile = (ControlChildView) child;
                consumer.accept(((GroupMember) config.groupData.members.get(i)).name, tile.icon);
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Only children are clipped; the view's own background is shaped by the drawable instead.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); ++i) {
            Rect cell = cellRect(i, getWidth(), getHeight());
            getChildAt(i).layout(cell.left, cell.top, cell.right, cell.bottom);
        }
        // config.height picks the shape: 2 and 3 round to half the shorter side; others use
        // config.padding in dp, or defaultRadius when padding is not positive, capped at half the
        // shorter side. Example: defaultRadius 16 at density 3 gives 48 px, under the 50 px cap of
        // a 200 x 100 view.
        int shape = config.height;
        int clipShape = config.height;
        float radius;
        if (shape != 3 && shape != 2) {
            int customRadius = config.padding;
            radius = Math.min(Math.round((float) (customRadius > 0 ? customRadius : defaultRadius) * getResources().getDisplayMetrics().density), Math.min(getWidth(), getHeight()) / 2.0F);
        } else {
            radius = Math.min(getWidth(), getHeight()) / 2.0F;
        }

        // Shape 3 alone switches the drawable shape and clips to an oval, so background and
        // children agree.
        int drawableShape = clipShape == 3 ? 1 : 0;
        background.setShape(drawableShape);
        background.setCornerRadius(radius);
        clipPath.reset();
        if (clipShape == 3) {
            clipPath.addOval(0.0F, 0.0F, getWidth(), getHeight(), Path.Direction.CW);
        } else {
            clipPath.addRoundRect(0.0F, 0.0F, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        }

    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Spec sizes are taken as given whatever their mode, and each child is measured to its
        // cell's width and height.
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);

        for (int i = 0; i < getChildCount(); ++i) {
            Rect cell = cellRect(i, width, height);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell.width(), 1073741824), MeasureSpec.makeMeasureSpec(cell.height(), 1073741824));
        }

    }
}
