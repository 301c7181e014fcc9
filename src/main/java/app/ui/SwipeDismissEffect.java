/*
 * A three-argument suspend lambda whose body runs once, synchronously, on each invoke. When the
 * swipe offset passes a distance threshold, the body calls the dismiss callback. Unless an
 * animation is running, it fires one of two haptic types chosen by the offset's sign and size. It
 * then dispatches any pending action and finally resets both offsets to zero.
 */
package app.ui;

import l0.DragState;
import l0.MutableState;
import l4.ResultUtils;
import l4.UnitResult;
import n1.Haptics;
import p.SwipeAction;
import p.SwipeActionWrapper;
import p.TrackStyle;
import p4.Continuation;
import r4.SuspendLambda;
import w4.Function1;
import w4.Function3;

public final class SwipeDismissEffect extends SuspendLambda implements Function3 {
    public final MutableState $onDismissState;
    public final DragState $swipeOffset;
    public final boolean $isEndSwipe;
    public final MutableState $isAnimating;
    public final MutableState $pendingAnimation;
    public final TrackStyle $animationScope;
    public final DragState $secondSwipeOffset;
    public final Haptics $hapticFeedback;

    public SwipeDismissEffect(boolean isEndSwipe, Haptics hapticFeedback, DragState swipeOffset, MutableState onDismissState, MutableState isAnimating, MutableState pendingAnimation, TrackStyle animationScope, DragState secondSwipeOffset, Continuation continuation) {
        super(3, continuation);
        this.$isEndSwipe = isEndSwipe;
        this.$hapticFeedback = hapticFeedback;
        this.$swipeOffset = swipeOffset;
        this.$onDismissState = onDismissState;
        this.$isAnimating = isAnimating;
        this.$pendingAnimation = pendingAnimation;
        this.$animationScope = animationScope;
        this.$secondSwipeOffset = secondSwipeOffset;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ((Number)p2).floatValue();
        Continuation continuation = (Continuation) p3;
        TrackStyle animationScope = this.$animationScope;
        DragState secondSwipeOffset = this.$secondSwipeOffset;
        // Each call builds a fresh instance bound to the given continuation and runs its body
        // directly. The body never suspends, so all its work is done before the unit value
        // returns.
        SwipeDismissEffect swipeDismissEffect = new SwipeDismissEffect(this.$isEndSwipe, this.$hapticFeedback, this.$swipeOffset, this.$onDismissState, this.$isAnimating, this.$pendingAnimation, animationScope, secondSwipeOffset, continuation);
        UnitResult unit = UnitResult.INSTANCE;
        swipeDismissEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultUtils.throwOnFailure($result);
        DragState swipeOffset = this.$swipeOffset;
        float swipeDistance = Math.abs(swipeOffset.get());
        boolean isEndSwipe = this.$isEndSwipe;
        // For example, an offset of -12 gives a distance of 12, which exceeds 10.5. The callback,
        // if one is set, then receives the negation of isEndSwipe.
        if (swipeDistance > 10.5F) {
            Function1 onDismiss = (Function1) this.$onDismissState.getValue();
            if (onDismiss != null) {
                onDismiss.invoke(!isEndSwipe);
            }
        }
        // Haptics fire only when no animation is running and the offset is at least 1 in size.
        // Offsets strictly between -11 and -10 on an end swipe, or between 10 and 11 otherwise,
        // fire neither type.
        if (!(Boolean) this.$isAnimating.getValue() && Math.abs(swipeOffset.get()) >= 1.0F) {
            Haptics hapticFeedback = this.$hapticFeedback;
            // For example, an end swipe at -12 takes the first type. An end swipe at 5 takes the
            // second because 5 >= -10. A start swipe at 5 takes the first because 5 <= 10.
            if (isEndSwipe && swipeOffset.get() <= -11.0F || !isEndSwipe && swipeOffset.get() <= 10.0F) {
                hapticFeedback.performHapticFeedback(22);
            } else if (isEndSwipe && swipeOffset.get() >= -10.0F || !isEndSwipe && swipeOffset.get() >= 11.0F) {
                hapticFeedback.performHapticFeedback(21);
            }
        }
        SwipeAction pendingAction = (SwipeAction)this.$pendingAnimation.getValue();
        if (pendingAction != null) {
            SwipeActionWrapper wrapper = new SwipeActionWrapper(pendingAction);
            this.$animationScope.dispatch(wrapper);
        }
        // The reset comes last because every test above reads the offset before it is zeroed.
        swipeOffset.set(0.0f);
        this.$secondSwipeOffset.set(0.0f);
        return UnitResult.INSTANCE;
    }
}
