/*
 * Recursively walks a drawable tree through wrappers, layer lists, state lists, animation frames
 * and generic containers to find any RoundRectDrawable or ExpandClipDrawable. Three limits keep
 * the walk bounded: a depth above 32, a total budget of 128 first visits, and more than 128
 * children in one node. Hitting any limit sets truncated and counts the unexplored part as clean.
 * The identity-keyed visited map stops cycles and shared subtrees from being walked twice.
 */
package app.hook;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import app.statusbar.ExpandClipDrawable;
import app.statusbar.RoundRectDrawable;

import java.util.IdentityHashMap;

/**
 * Reports false when a RoundRectDrawable or ExpandClipDrawable appears anywhere in the tree. One
 * instance is meant for one walk, because the budget and visited carry over between calls.
 */
public final class DrawableDepthChecker {
    /**
     * Decremented once for each newly visited drawable and shared by the whole recursion.
     */
    public int budget = 128;
    public final IdentityHashMap visited = new IdentityHashMap();
    /**
     * When set, a true result only means that the explored part was clean.
     */
    public boolean truncated;

    public final boolean isWithinLimits(Drawable drawable, int depth) {
        if (drawable == null) {
            return true;
        }
        if ((drawable instanceof RoundRectDrawable) || (drawable instanceof ExpandClipDrawable)) {
            return false;
        }
        if (depth > 32) {
            this.truncated = true;
            return true;
        }
        // TRUE marks a node that is still being walked or that returned early on a match, and
        // FALSE marks a node that finished clean. For example, a wrapper that contains itself
        // meets its own TRUE entry and answers false, just like a forbidden drawable.
        Boolean cached = (Boolean) this.visited.get(drawable);
        if (cached != null) {
            return !cached.booleanValue();
        }
        // Only first visits spend budget. After 128 nodes it reaches 0, and the next decrement
        // gives -1, which truncates the walk.
        int i = this.budget - 1;
        this.budget = i;
        if (i < 0) {
            this.truncated = true;
            return true;
        }
        // The node is marked in progress before recursing, so the lookup above catches a cycle
        // back to it.
        this.visited.put(drawable, Boolean.TRUE);
        if (drawable instanceof DrawableWrapper) {
            if (!isWithinLimits(((DrawableWrapper) drawable).getDrawable(), depth + 1)) {
                return false;
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layers = layerDrawable.getNumberOfLayers();
            // An oversized node is recorded as clean without its children being inspected.
            if (layers > 128) {
                this.truncated = true;
                this.visited.put(drawable, Boolean.FALSE);
                return true;
            }
            for (int l = 0; l < layers; l++) {
                if (!isWithinLimits(layerDrawable.getDrawable(l), depth + 1)) {
                    return false;
                }
            }
        } else if (drawable instanceof StateListDrawable) {
            StateListDrawable sl = (StateListDrawable) drawable;
            int states = sl.getStateCount();
            if (states > 128) {
                this.truncated = true;
                this.visited.put(drawable, Boolean.FALSE);
                return true;
            }
            for (int s = 0; s < states; s++) {
                if (!isWithinLimits(sl.getStateDrawable(s), depth + 1)) {
                    return false;
                }
            }
        } else if (drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            int frames = anim.getNumberOfFrames();
            if (frames > 128) {
                this.truncated = true;
                this.visited.put(drawable, Boolean.FALSE);
                return true;
            }
            for (int f = 0; f < frames; f++) {
                if (!isWithinLimits(anim.getFrame(f), depth + 1)) {
                    return false;
                }
            }
        } else if (drawable instanceof DrawableContainer) {
            Drawable.ConstantState state = drawable.getConstantState();
            // Without the container's constant state, only the currently shown child can be
            // checked.
            if (!(state instanceof DrawableContainer.DrawableContainerState)) {
                this.truncated = true;
                boolean result = isWithinLimits(drawable.getCurrent(), depth + 1);
                // Only a clean result is cached. A match leaves the node marked TRUE, so later
                // lookups also report false.
                if (result) {
                    this.visited.put(drawable, Boolean.FALSE);
                }
                return result;
            }
            DrawableContainer.DrawableContainerState cs = (DrawableContainer.DrawableContainerState) state;
            int kids = cs.getChildCount();
            if (kids > 128) {
                this.truncated = true;
                this.visited.put(drawable, Boolean.FALSE);
                return true;
            }
            for (int k = 0; k < kids; k++) {
                if (!isWithinLimits(cs.getChild(k), depth + 1)) {
                    return false;
                }
            }
        }
        // Drawable types with no branch above also end here and count as clean leaves.
        this.visited.put(drawable, Boolean.FALSE);
        return true;
    }
}
