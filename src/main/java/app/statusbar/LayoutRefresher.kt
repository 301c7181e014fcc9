/*
 * Runs in one of two roles picked by the constructor, and the shared fields hold different kinds
 * of object in each. The Runnable constructor builds a visibility tick. setTrackedViews stores
 * weak view entries and calls updateRegistration, which registers a screen on/off receiver on the
 * first attached view's application context and keeps a whole-second runnable posted only while
 * anyViewVisible holds. The other constructor builds wheel scrolling. handleScrollEvent packs
 * scaled wheel offsets into deltas and sends them into the channel kept in context. animateFling
 * and awaitFlingStep read those deltas, drive runScroll and feed both axes of trackVelocity.
 */
package app.statusbar

import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewConfiguration
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Keeps a once-per-second tick running while one of the tracked views is visible and the screen is on.
 * Built from scrolling parts instead, it turns mouse-wheel events into animated scrolling.
 */
class LayoutRefresher {
    @JvmField
    val scrollConfig: Any?

    @JvmField
    val frameClock: Any?

    constructor(scrollScaler: o.l2_2, viewConfig: a1.p_2, scrollState: o.a2, floatConverter: v2.c_2) {
        // In the scrolling role, handler holds the scaler, scrollConfig holds the holder whose e
        // is cast to ViewConfiguration, frameClock holds the o.a2 read after a fling, and
        // trackedViews holds the converter.
        handler = scrollScaler
        scrollConfig = viewConfig
        frameClock = scrollState
        trackedViews = floatConverter
        // In this role context holds the delta channel, created with Int.MAX_VALUE as its first
        // argument. handleScrollEvent sends into it, and drainPendingDeltas and awaitFlingStep
        // read from it.
        context = h5.j_2.a(Int.MAX_VALUE, 6, null)
        // updateRunnable holds the per-axis trackers here. trackVelocity feeds x into e and y into
        // f, and animateFling reads both back.
        updateRunnable = h0.o_2(17)
    }

    /**
     * Holds a main-looper Handler in the tick role, or the scaler in the scrolling role.
     */
    @JvmField
    val handler: Any?

    @JvmField
    var trackedViews: Any? = null

    /**
     * Holds the delta channel in the scrolling role. In the tick role it holds the application
     * Context the receiver is registered on, and null means no receiver is registered.
     */
    @JvmField
    var context: Any? = null

    /**
     * In the tick role this is true while the second tick is posted. runScroll sets it for the
     * length of a scroll, and handleScrollEvent returns it when it sends nothing.
     */
    @JvmField
    var isScheduled = false

    @JvmField
    var screenReceiver: Any? = null

    @JvmField
    val updateRunnable: Any?

    constructor(scrollConfig: Runnable) {
        val frameClock1 = CurrentTimeSupplier()
        // The tick is posted on the main looper, so the runnable and updateRegistration share
        // main-thread state.
        this.handler = Handler(Looper.getMainLooper())
        this.scrollConfig = scrollConfig
        frameClock = frameClock1
        // Entries are TrackedView objects holding weak references, so tracking a view does not
        // keep it alive.
        trackedViews = ArrayList<TrackedView>()
        screenReceiver = ActionReceiver(1, this)
        updateRunnable = DelayedRunnable(1, this)
    }

    companion object {
        /**
         * Folds in pending deltas, runs the scroll animation and, once it ends, hands the remaining
         * velocity to the scroll-stopped callback.
         */
        @JvmStatic
        suspend fun animateFling(
            layoutRefresher: LayoutRefresher,
            scaler: o.l2_2,
            velocity: o.g1_2,
            f: Float,
            i: Float,
        ): Any? {
            val s = scaler
            val delta = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            delta.element = velocity
            layoutRefresher.trackVelocity(velocity)
            // Deltas that queued up while no animation was running are added in now, so one fling
            // covers all of them.
            val pending = drainPendingDeltas(layoutRefresher.context as h5.c_2)
            if (pending != null) {
                layoutRefresher.trackVelocity(pending)
                delta.element = (delta.element as o.g1_2).a(pending)
            }
            val target = kotlin.jvm.internal.Ref.FloatRef()
            target.element = s.g(s.e((delta.element as o.g1_2).a))
            // If o.f1_2.a accepts the target, there is nothing to animate and the fling ends here.
            if (o.f1_2.a(target.element)) {
                return Unit
            }
            val animationState = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            animationState.element = k.e_2.b(0.0f, 30)
            val step = o.i1_2(target, animationState, delta, f, layoutRefresher, i, s, null)
            layoutRefresher.runScroll(s, step)
            val trackers = layoutRefresher.updateRunnable as h0.o_2
            // The tracked x and y speeds are read with Float.MAX_VALUE and packed into one value.
            var flingVelocity = l4.j_2.d((trackers.e as t1.d_2).b(Float.MAX_VALUE), (trackers.f as t1.d_2).b(Float.MAX_VALUE))
            // If tracking gave zero, a speed is made up from the target. For a target of 50 and i
            // of 2, min(0.5, 2) × 1000 gives 500 with the target's sign, placed on the axis that
            // s.d names.
            if (flingVelocity == 0L) {
                val min = Math.min(Math.abs(target.element) / 100, i)
                val speed = s.d(Math.signum(target.element)) * min * 1000
                if (speed == 0.0f) {
                    flingVelocity = 0L
                } else if (s.d == o.l1_2.Horizontal) {
                    flingVelocity = l4.j_2.d(speed, 0.0f)
                } else {
                    flingVelocity = l4.j_2.d(0.0f, speed)
                }
            }
            val callback: x4.a_2 = layoutRefresher.frameClock as o.a2
            val node = callback.d as o.e2_2
            // The final velocity, packed on one or both axes, goes into the o.c2 built from the
            // node held by frameClock, and that o.c2 is handed to f5.y_2.q.
            f5.y_2.q(node.N.c(), null, o.c2(node, flingVelocity, null, 1), 3)
            return Unit
        }

        /**
         * Waits up to [timeoutMillis] for the next delta; returns whether the animation should go on with it.
         */
        @JvmStatic
        suspend fun awaitFlingStep(
            layoutRefresher: LayoutRefresher,
            deltaRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
            targetRef: kotlin.jvm.internal.Ref.FloatRef,
            scaler: o.l2_2,
            animationStateRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
            timeoutMillis: Long,
        ): Boolean {
            // A negative timeout ends the animation without waiting.
            if (timeoutMillis < 0L) {
                return false
            }
            val receive = j0.i1_2(layoutRefresher, null, 5)
            // A null result ends the animation. A non-null result replaces the current delta.
            val next = f5.y_2.y(timeoutMillis, receive) as o.g1_2?
            val continueAnimation: Boolean
            if (next != null) {
                val immediate = (deltaRef.element as o.g1_2).c
                val offset = next.a
                val time = next.b
                // The new delta keeps the current delta's c flag but takes the offset and time
                // from the received one.
                deltaRef.element = o.g1_2(offset, time, immediate)
                targetRef.element = scaler.i(scaler.e(offset))
                // Each new delta restarts the animation state from 0 with the same 30 used in
                // animateFling.
                animationStateRef.element = k.e_2.b(0.0f, 30)
                layoutRefresher.trackVelocity(next)
                continueAnimation = !o.f1_2.a(targetRef.element)
            } else {
                continueAnimation = false
            }
            return continueAnimation
        }

        /** Sums every delta already waiting in [channel], or returns null if there is none. */
        @JvmStatic
        fun drainPendingDeltas(channel: h5.c_2): o.g1_2? {
            val receive = b.o_2(18, channel)
            var sum: o.g1_2? = null
            // Later deltas are folded onto the running sum with a(). For example, three queued
            // deltas become sum(sum(d1, d2), d3).
            val iterator = a.a_2.D(o.s0_2(receive, null, 1))
            while (iterator.hasNext()) {
                var next = iterator.next() as o.g1_2
                if (sum != null) {
                    next = sum.a(next)
                }
                sum = next
            }
            return sum
        }
    }

    /**
     * Checks the tracked views in list order. Views that have been collected are skipped, as are
     * views that are detached, not shown or whose window visibility is not 0.
     */
    fun anyViewVisible(): Boolean {
        val views = trackedViews as ArrayList<*>
        val size = views.size
        var index = 0
        while (index < size) {
            val tracked = views[index]
            index++
            val view = (tracked as TrackedView).viewRef.get() as View?
            if (view != null && view.isAttachedToWindow && view.isShown && view.windowVisibility == 0) {
                val powerManager = view.context.getSystemService(PowerManager::class.java)
                // A visible view only counts while the screen is on.
                if (powerManager != null && !powerManager.isInteractive) {
                    continue
                }
                return true
            }
        }
        return false
    }

    fun scrollBy(fling: o.j2_2, delta: Float): Float {
        val scaler = handler as o.l2_2
        val offset = scaler.h(scaler.d(delta))
        val target = fling.a
        return scaler.g(scaler.e(target.c(target.k, offset, 1)))
    }

    fun handleScrollEvent(event: s1.l_2): Boolean {
        // The wheel is inverted by negating the platform's scaled scroll factors.
        val viewConfiguration = (scrollConfig as a1.p_2).e as ViewConfiguration
        val verticalFactor = -viewConfiguration.scaledVerticalScrollFactor
        val horizontalFactor = -viewConfiguration.scaledHorizontalScrollFactor
        val changes = event.a
        var sum = f1.b_2(0L)
        val size = (changes as Collection<*>).size
        val z = false
        var index = 0
        var total: Long
        while (true) {
            // Each change's j is added onto one packed total, with x in the high 32 bits and y in
            // the low 32 bits.
            total = sum.a
            if (index >= size) {
                break
            }
            val added = f1.b_2.e(total, ((changes as List<*>)[index] as s1.u_2).j)
            sum = f1.b_2(added)
            index++
        }
        // Scale the summed offset, packed as two floats, by the platform's scroll factors.
        val x = java.lang.Float.intBitsToFloat((total shr 32).toInt()) * horizontalFactor
        val y = java.lang.Float.intBitsToFloat((total and 0xFFFFFFFFL).toInt()) * verticalFactor
        val scroll = (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
        val scaler = handler as o.l2_2
        val amount = scaler.i(scaler.e(scroll))
        // A zero amount sends nothing. Otherwise the sign picks which of scaler.a's c() or a()
        // decides whether to send.
        val canScroll = if (amount != 0.0f) {
            if (amount > 0.0f) scaler.a.c() else scaler.a.a()
        } else {
            z
        }
        if (canScroll) {
            val last = m4.m_2.d0(event.a as List<*>) as s1.u_2
            // The delta takes its time from the last change. The event counts as handled unless
            // the channel returns an h5.i_2.
            return (context as h5.c_2).s(o.g1_2(scroll, last.b, false)) !is h5.i_2
        }
        // With nothing sent, the event is still handled while a scroll is running.
        return isScheduled
    }

    fun updateRegistration() {
        val runnable = updateRunnable as DelayedRunnable
        val mainHandler = handler as Handler
        val receiver = screenReceiver as ActionReceiver
        val views = trackedViews as ArrayList<*>
        val size = views.size
        var appContext: Context? = null
        var index = 0
        while (index < size) {
            val tracked = views[index]
            index++
            val view = (tracked as TrackedView).viewRef.get() as View?
            if (view != null && view.isAttachedToWindow) {
                // The first attached view with a non-null application context supplies the context
                // for the receiver.
                appContext = view.context.applicationContext
                if (appContext != null) {
                    break
                }
            }
        }
        val registered = this.context as Context?
        if (appContext == null && registered != null) {
            try {
                registered.unregisterReceiver(receiver)
            } catch (e: RuntimeException) {
            }
            this.context = null
        } else if (appContext != null && this.context == null) {
            val filter = IntentFilter("android.intent.action.SCREEN_ON")
            filter.addAction("android.intent.action.SCREEN_OFF")
            try {
                appContext.registerReceiver(receiver, filter, 4)
                this.context = appContext
            } catch (e: RuntimeException) {
            }
        }
        // With nothing visible, the pending tick is cancelled. Otherwise a tick is posted only if
        // none is pending, so repeated calls do not stack runnables.
        if (!anyViewVisible()) {
            mainHandler.removeCallbacks(runnable)
            isScheduled = false
        } else if (!isScheduled) {
            isScheduled = true
            (frameClock as CurrentTimeSupplier)
            // Fire on the next whole second.
            mainHandler.postDelayed(runnable, 1000L - System.currentTimeMillis() % 1000L)
        }
    }

    /**
     * Splits the packed offset into x and y and records each at the delta's time on its own
     * tracker.
     */
    fun trackVelocity(delta: o.g1_2) {
        val trackers = updateRunnable as h0.o_2
        val time = delta.b
        val offset = delta.a
        (trackers.e as t1.d_2).a(time, java.lang.Float.intBitsToFloat((offset shr 32).toInt()))
        (trackers.f as t1.d_2).a(time, java.lang.Float.intBitsToFloat((offset and 0xFFFFFFFFL).toInt()))
    }

    /**
     * When z is false, every view is dropped. Otherwise nulls and equal duplicates are removed,
     * and the first occurrence keeps its order.
     */
    fun setTrackedViews(z: Boolean, vararg views: View?) {
        val tracked = trackedViews as ArrayList<TrackedView>
        val list = ArrayList<View>()
        if (z) {
            for (view in views) {
                if (view != null && !list.contains(view)) {
                    list.add(view)
                }
            }
        }
        // The list is rebuilt only when the filtered list differs in size or differs by identity
        // at some position. The same views in a new order therefore count as a change.
        var unchanged = list.size == tracked.size
        var index = 0
        while (unchanged && index < list.size) {
            unchanged = list[index] === tracked[index].viewRef.get()
            index++
        }
        if (!unchanged) {
            val size = tracked.size
            var old = 0
            while (old < size) {
                val entry = tracked[old]
                old++
                entry.removeObserver()
                val ref = entry.viewRef
                val view = ref.get() as View?
                if (view != null) {
                    view.removeOnAttachStateChangeListener(entry)
                }
                ref.clear()
            }
            tracked.clear()
            val newSize = list.size
            var added = 0
            while (added < newSize) {
                val view = list[added]
                added++
                tracked.add(TrackedView(this, view))
            }
        }
        // Runs even when nothing changed, so receiver and tick state catch up with the views'
        // current attach and visibility state.
        updateRegistration()
    }

    /** Runs [step] through the scaler while [isScheduled] marks the scroll as in progress. */
    suspend fun runScroll(scaler: o.l2_2, step: o.i1_2): Any? {
        // While this is true, handleScrollEvent consumes wheel events even when it sends no delta.
        this.isScheduled = true
        val block = f2.a_2(scaler, step, null, 12)
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val scopeContext = continuation.context
            val scope = f5.j1_2(continuation, scopeContext)
            l4.j_2.R(scope, scope, block)
        }
        // Reached only after the scroll block has finished, which ends the in-progress state.
        this.isScheduled = false
        return Unit
    }
}
