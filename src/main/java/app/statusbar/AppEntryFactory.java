/*
 * Packs four unrelated Function bodies into one class, picked by the kind passed to the
 * constructor. arg1 and arg2 are cast to whatever that kind needs, so a mismatched pair fails with
 * ClassCastException only when apply runs. Kind 0 builds a grey preview swatch for a card style
 * chosen by index. Kind 1 adds a full-size transparent tile container to a group and returns its
 * binding. Kind 2 turns an activity's application info into an app entry, and any other kind
 * builds a back gesture detector.
 */
package app.statusbar;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import app.cyrebex.ViewRestoreTask;

import java.util.function.Function;

public final class AppEntryFactory implements Function {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public AppEntryFactory(int i, Object obj, Object obj2) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                CardStyleView cardStyleView = (CardStyleView) this.arg1;
                // obj is an index into the CardStyle array held in arg2; an index outside it
                // throws ArrayIndexOutOfBoundsException.
                CardStyle shape = ((CardStyle[]) this.arg2)[((Integer) obj).intValue()];
                View view = new View(cardStyleView.getContext());
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.rgb(136, 140, 147));
                // GradientDrawable shape 1 is OVAL and 0 is RECTANGLE, so only CIRCLE gets an
                // oval.
                drawable.setShape(shape == CardStyle.CIRCLE ? 1 : 0);
                // Radius in dp: CAPSULE gets 12, DEFAULT and CUSTOM get 6, and any other style
                // gets a quarter of its size capped at 11; size 40 gives min(11, 10) = 10, and
                // size 60 gives 11.
                drawable.setCornerRadius(cardStyleView.dp(shape == CardStyle.CAPSULE ? 12.0f
                        : shape != CardStyle.DEFAULT && shape != CardStyle.CUSTOM ? Math.min(11.0f, shape.size / 4.0f) : 6.0f));
                view.setBackground(drawable);
                return view;
            }
            case 1: {
                GroupContext group = (GroupContext) this.arg1;
                int cornerRadius = group.cornerRadius;
                ViewDrawableHolder holder = (ViewDrawableHolder) this.arg2;
                TileContainerView container = new TileContainerView(group.getContext());
                // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the
                // container itself.
                container.setImportantForAccessibility(2);
                TileSpec spec = holder.animator;
                int radiusDp = spec.padding;
                // A positive spec padding is used as the radius in dp; otherwise the group's pixel
                // radius is converted to dp, so 24 px at density 3.0 gives 8.
                ViewUtils.applyShape(container, spec.height, radiusDp <= 0 ? Math.round(cornerRadius / group.getResources().getDisplayMetrics().density) : radiusDp);
                GradientDrawable drawable = new GradientDrawable();
                // Height value 3 selects an oval; every other value gets a rounded rectangle.
                if (spec.height == 3) {
                    drawable.setShape(1);
                } else {
                    drawable.setShape(0);
                    int specRadius = spec.padding;
                    // Here the padding in dp is scaled to pixels, while the fallback group radius
                    // is already in pixels.
                    drawable.setCornerRadius(specRadius > 0 ? specRadius * group.getResources().getDisplayMetrics().density : cornerRadius);
                }
                // The fill is fully transparent, so the drawable only supplies the outline shape.
                drawable.setColor(0);
                container.setBackground(drawable);
                container.setClipToOutline(false);
                // -1 is MATCH_PARENT for both width and height.
                group.addView(container, new ViewGroup.MarginLayoutParams(-1, -1));
                return new TileViewBinding(container, spec);
            }
            case 2:
                return FusionConfigUtils.createAppEntry((PackageManager) this.arg1, ((ActivityInfo) this.arg2).applicationInfo);
            default: {
                CyreBexTracker tracker = (CyreBexTracker) this.arg1;
                // The kind-6 restore task wraps the same tracker whose hold target is passed to
                // the detector.
                return new BackGestureDetector((View) this.arg2, tracker.holdTarget, new ViewRestoreTask(6, tracker));
            }
        }
    }
}
