/*
 * Runs per-frame work for one target, chosen by kind, just before the view tree draws: throttled
 * label refreshes, a radius update, a back-navigation check, a blur capture, or positioning an
 * island layout's anchor view. For kind 4 it first keeps the layout aligned for one second after
 * its outer view enters the COMPLETE_HIDE_PRIVACY state. It then finds the alarm_clock icon among
 * the container's children by calling getSlot reflectively. When that icon is hidden only for lack
 * of space, it shifts the anchor horizontally into the free room. State carried across frames
 * lives on the target: the hide deadline, the cached alarm view and its methods, and the child
 * count.
 */
package app.statusbar;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One pre-draw listener for five kinds of target. It always returns true, so the frame always
 * proceeds.
 */
public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Selects the branch in onPreDraw and so the type target is cast to; a target of another type
     * throws ClassCastException on the first pre-draw, not at construction.
     */
    public final int kind;
    public final Object target;

    public PreDrawDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        int n = this.kind;
        Object o = this.target;
        switch (n) {
            case 0:
                ControlChildView mv = (ControlChildView) o;
                mv.getClass();
                long up = SystemClock.uptimeMillis();
                // Update the labels at most once every 200 ms.
                if (up - mv.lastLayoutTime >= 200) {
                    mv.updateLabels();
                    // The stamp moves only when an update runs, so with frames at 0, 150 and 210
                    // ms after an update, the next refresh happens at 210.
                    mv.lastLayoutTime = up;
                    return true;
                }
                return true;
            case 1:
                RadiusProvider prov = (RadiusProvider) o;
                // While paused the frame still proceeds; only the update is skipped.
                if (!prov.paused) prov.update();
                return true;
            case 2:
                BackNavigator nav = (BackNavigator) o;
                nav.recordEvent("pre_draw");
                nav.evaluate();
                return true;
            // Island-layout privacy-hide re-alignment; from the other version's PreDrawDispatcher
            // (its kind 3).
            case 4: {
                IslandLayout self = (IslandLayout) target;
                // Read before applyDirection runs, so both flip computations in this pass compare
                // the layout direction against mirrored as it was when the pass began.
                boolean oldDirection = self.mirrored;
                // Without an anchor that is a direct child there is nothing to position, and its
                // translation is left untouched.
                if (self.anchor == null || self.anchor.getParent() != self) return true;

                // Stays 0 unless every check for the alarm case below passes, so any other outcome
                // resets the anchor's translation.
                int adjustment = 0;
                RectF rect = self.bounds;

                // Visibility 0 is View.VISIBLE. If the chain container → outer → this layout is
                // broken or anything is hidden, the alignment window is closed.
                if (self.stateField == null || self.container.getParent() != self.outer || self.outer.getParent() != self
                        || !self.container.isShown() || self.anchor.getVisibility() != 0 || self.getWindowVisibility() != 0) {
                    self.pendingHide = false;
                    self.hideDeadline = 0L;
                } else {
                    Field stateField = self.stateField;
                    Object state = null;
                    if (stateField != null) {
                        try {
                            state = stateField.get(self.outer);
                        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                            state = null;
                        }
                    }
                    if (!(state instanceof Enum)) {
                        self.pendingHide = false;
                        self.hideDeadline = 0L;
                    } else if (!"COMPLETE_HIDE_PRIVACY".equals(((Enum) state).name())) {
                        self.pendingHide = true;
                        self.hideDeadline = 0L;
                    } else {
                        // Keep re-aligning for one second after entering the privacy hide state.
                        long now = SystemClock.uptimeMillis();
                        if (self.pendingHide) {
                            self.pendingHide = false;
                            // The first hide frame after arming sets the deadline once and later
                            // frames leave it alone, so the window ends 1000 ms after entry.
                            self.hideDeadline = now + 1000L;
                        }
                        // Realignment also waits for a known currentX, no pending layout on the
                        // three views, and both groups reported stable by isStable.
                        if (self.hideDeadline > now && self.currentX != Integer.MIN_VALUE && !self.isLayoutRequested()
                                && !self.outer.isLayoutRequested() && !self.container.isLayoutRequested()
                                && IslandLayout.isStable((ViewGroup) self.outer) && IslandLayout.isStable(self.container)) {
                            boolean flip = oldDirection != (self.getLayoutDirection() == 1);
                            self.applyDirection(flip);
                            if (!rect.isEmpty()) {
                                // Flipped layouts align to the right edge rounded up, others to
                                // the left edge rounded down: a left of 12.7 gives 12, and a right
                                // of 40.2 gives 41.
                                int x = (int) (flip ? java.lang.Math.ceil(rect.right) : java.lang.Math.floor(rect.left));
                                if (x != self.currentX) {
                                    // moveTo runs only when the rounded edge differs from
                                    // currentX, so a settled layout is not moved every frame.
                                    self.moveTo(self.currentTarget(), x, flip);
                                }
                            }
                        }
                    }
                }

                // Preconditions for the alarm shift: a tag key is set, the anchor is visible with
                // a width, the hierarchy is intact, and both groups are fully opaque. An alpha of
                // 0.99 already disables it.
                if (self.lastTagKey != 0 && self.anchor.getVisibility() == 0 && self.anchor.getWidth() > 0
                        && self.container.getParent() == self.outer && self.outer.getParent() == self
                        && self.container.isShown() && self.container.getAlpha() == 1.0f
                        && self.outer.getAlpha() == 1.0f) {
                    int childCount = self.container.getChildCount();
                    // The cache is rebuilt only when the child count changes or the cached alarm
                    // view was detached from the container; otherwise getSlot is not called again.
                    if (childCount != self.lastChildCount || self.alarmView != null && self.alarmView.getParent() != self.container) {
                        self.alarmView = null;
                        self.visibleStateMethod = null;
                        self.amountMethod = null;
                        // Recorded even when no alarm view is found, so the scan does not repeat
                        // until the count changes.
                        self.lastChildCount = childCount;
                        for (int i = 0; i < childCount; i++) {
                            View child = self.container.getChildAt(i);
                            Method slotMethod = ReflectUtils.findMethod(child.getClass(), "getSlot", new Object[0]);
                            Object actualSlot = null;
                            if (slotMethod != null) {
                                try {
                                    actualSlot = slotMethod.invoke(child, (Object[]) null);
                                } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                                    actualSlot = null;
                                }
                            }
                            // The first child whose getSlot returns alarm_clock wins; children
                            // without getSlot, or whose call throws, are skipped.
                            if ("alarm_clock".equals(actualSlot)) {
                                self.alarmView = child;
                                self.visibleStateMethod = ReflectUtils.findMethod(child.getClass(), "getVisibleState", new Object[0]);
                                self.amountMethod = ReflectUtils.findMethod(child.getClass(), "getIconAppearAmount", new Object[0]);
                                break;
                            }
                        }
                    }
                    if (self.alarmView != null && self.alarmView.getWidth() > 0) {
                        View alarm = self.alarmView;
                        Method visibleStateMethod = self.visibleStateMethod;
                        Object visibleState = null;
                        if (visibleStateMethod != null) {
                            try {
                                visibleState = visibleStateMethod.invoke(alarm, (Object[]) null);
                            } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                                visibleState = null;
                            }
                        }
                        // Boxed equality means only an Integer 2 matches. A missing method or a
                        // throwing call gives null and stops here.
                        if (((Integer) 2).equals(visibleState)) {
                            View amountView = self.alarmView;
                            Method amountMethod = self.amountMethod;
                            Object amount = null;
                            if (amountMethod != null) {
                                try {
                                    amount = amountMethod.invoke(amountView, (Object[]) null);
                                } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                                    amount = null;
                                }
                            }
                            // Float.equals needs exactly 0.0f, so -0.0f, a Double or any partial
                            // amount does not count.
                            if (((Float) 0.0f).equals(amount)) {
                                Boolean expectedBoolean = Boolean.TRUE;
                                // The tag stored under lastTagKey must carry a hiddenBySpace field
                                // holding Boolean TRUE; a null tag, a missing field or an access
                                // failure all stop the shift.
                                Object tag = self.alarmView.getTag(self.lastTagKey);
                                Object hiddenBySpace = null;
                                if (tag != null) {
                                    try {
                                        Field hiddenField = ReflectUtils.findField(tag.getClass(), "hiddenBySpace");
                                        if (hiddenField != null) {
                                            try {
                                                hiddenBySpace = hiddenField.get(tag);
                                            } catch (ReflectiveOperationException ignored) {
                                                hiddenBySpace = null;
                                            }
                                        }
                                    } catch (RuntimeException | LinkageError ignored) {
                                        hiddenBySpace = null;
                                    }
                                }
                                if (expectedBoolean.equals(hiddenBySpace)) {
                                    Boolean expectedIconVisible = Boolean.TRUE;
                                    View iconView = self.alarmView;
                                    // Unlike the slot and state methods, isIconVisible and
                                    // isIconBlocked are looked up again on every frame that
                                    // reaches them.
                                    Method iconVisibleMethod = ReflectUtils.findMethod(iconView.getClass(), "isIconVisible", new Object[0]);
                                    Object iconVisible = null;
                                    if (iconVisibleMethod != null) {
                                        try {
                                            iconVisible = iconVisibleMethod.invoke(iconView, (Object[]) null);
                                        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                                            iconVisible = null;
                                        }
                                    }
                                    if (expectedIconVisible.equals(iconVisible)) {
                                        Boolean expectedIconBlocked = Boolean.FALSE;
                                        View blockedView = self.alarmView;
                                        Method iconBlockedMethod = ReflectUtils.findMethod(blockedView.getClass(), "isIconBlocked", new Object[0]);
                                        Object iconBlocked = null;
                                        if (iconBlockedMethod != null) {
                                            try {
                                                iconBlocked = iconBlockedMethod.invoke(blockedView, (Object[]) null);
                                            } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                                                iconBlocked = null;
                                            }
                                        }
                                        if (expectedIconBlocked.equals(iconBlocked)) {
                                            ViewGroup group = self.container;
                                            Method islandMethod = ReflectUtils.findMethod(group.getClass(), "getIslandTranslationX", new Object[0]);
                                            Object islandTranslation = null;
                                            if (islandMethod != null) {
                                                try {
                                                    islandTranslation = islandMethod.invoke(group, (Object[]) null);
                                                } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                                                    islandTranslation = null;
                                                }
                                            }
                                            // A non-Number, or a value above 0 after intValue
                                            // truncation, stops the shift; 0.7 truncates to 0 and
                                            // passes.
                                            if (islandTranslation instanceof Number && ((Number) islandTranslation).intValue() <= 0) {
                                                Field outerStateField = self.stateField;
                                                Object state = null;
                                                if (outerStateField != null) {
                                                    try {
                                                        state = outerStateField.get(self.outer);
                                                    } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                                                    }
                                                }
                                                // The state is read again here, so the shift
                                                // requires the hide state on this very frame, not
                                                // just during the one-second window.
                                                if (state instanceof Enum
                                                        && "COMPLETE_HIDE_PRIVACY".equals(((Enum) state).name())
                                                        && IslandLayout.isStable((ViewGroup) self.outer) && IslandLayout.isStable(self.container)) {
                                                    boolean flip = oldDirection != (self.getLayoutDirection() == 1);
                                                    // The edge of the anchor facing the free side: its
                                                    // left when flipped, its right otherwise.
                                                    int left = flip ? self.anchor.getLeft() : self.anchor.getRight();
                                                    // Space up to the padded edge of this layout. For
                                                    // example, when not flipped, a width of 1080, right
                                                    // padding of 20 and anchor right of 900 give 160.
                                                    int space = flip ? left - self.getPaddingLeft() : self.getWidth() - self.getPaddingRight() - left;
                                                    for (int i = 0; i < self.getChildCount(); i++) {
                                                        View child = self.getChildAt(i);
                                                        if (child != self.anchor && child != self.outer) {
                                                            // Each computeGap result can only shrink space. The
                                                            // anchor and outer are excluded here, container in
                                                            // the next loop, and the alarm view in the last.
                                                            space = java.lang.Math.min(space, self.computeGap(child, left, flip));
                                                        }
                                                    }
                                                    ViewGroup outerGroup = (ViewGroup) self.outer;
                                                    for (int i = 0; i < outerGroup.getChildCount(); i++) {
                                                        View child = outerGroup.getChildAt(i);
                                                        if (child != self.container) {
                                                            space = java.lang.Math.min(space, self.computeGap(child, left, flip));
                                                        }
                                                    }
                                                    // Reuses childCount from the cache check above,
                                                    // which matched the container's count at that point.
                                                    for (int i = 0; i < childCount; i++) {
                                                        View child = self.container.getChildAt(i);
                                                        if (child != self.alarmView) {
                                                            space = java.lang.Math.min(space, self.computeGap(child, left, flip));
                                                        }
                                                    }
                                                    self.restore(self.alarmView);
                                                    int ownerInset = flip ? self.anchor.inset : self.anchor.inset2;
                                                    // Clamped to the range 0..clip width after removing
                                                    // the side's inset. Continuing the example, a
                                                    // smallest gap of 120, an inset2 of 10 and a clip
                                                    // width of 80 give min(80, 110) = 80.
                                                    int available = java.lang.Math.max(0, java.lang.Math.min((int) self.clip.width(), space - ownerInset));
                                                    // Negative when flipped, so the anchor moves left
                                                    // instead of right.
                                                    adjustment = flip ? -available : available;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Written only on change, so an unchanged adjustment causes no view invalidation.
                if (self.anchor.getTranslationX() != (float) adjustment) {
                    self.anchor.setTranslationX((float) adjustment);
                }
                return true;
            }
            // Any kind other than 0 to 2 and 4 is cast to BlurBackdrop, and a different target type
            // throws ClassCastException.
            default:
                BlurBackdrop.captureBlur((BlurBackdrop) o);
                return true;
        }
    }
}
