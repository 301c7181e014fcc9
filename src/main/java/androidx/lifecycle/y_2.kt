/*
 * Bundles many unrelated deferred jobs into one Runnable: the constructor stores a case number and
 * a target object, and run() casts the target to the type that case expects and performs a single
 * step. The steps include moving a process lifecycle to paused and stopped, sending content
 * capture disappear and appear events, draining an ordered task queue, handing a weakly held value
 * to a consumer and logging a sound policy snapshot. Others apply queued keyboard commands, load
 * emoji font metadata and build the whole settings screen of the main activity. Kinds 0 to 23 pick
 * their own branch, two of them through the private helpers below, and any other kind falls to a
 * measure, layout and semantics check. The branches share no state; each reads and writes only its
 * own target, and a target of the wrong type fails with ClassCastException only when the task
 * runs.
 */
package androidx.lifecycle

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.os.Trace
import android.view.ActionMode
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import com.xtjm.fusionstatusbar.FusionIconView
import com.xtjm.fusionstatusbar.FusionPreviewBackdrop
import com.xtjm.fusionstatusbar.MainActivity

import io.github.yudigaga.fusionstatusbar.R

import app.statusbar.ActionClickListener
import app.statusbar.ActivityClickListener
import app.statusbar.ActivityGate
import app.statusbar.ActivityIntConsumer
import app.statusbar.AppListViewModel
import app.hook.AppLog
import app.statusbar.AutoSaver
import app.statusbar.BackNavigator
import app.statusbar.BlurSettings
import app.hook.BlurUtils
import app.statusbar.CarrierTransform
import app.statusbar.ClickForwarder
import app.statusbar.ComposeLambda3
import app.statusbar.ControlHolder
import app.statusbar.ControlUtils
import app.statusbar.DesktopSheetLambda
import app.statusbar.FeatureToggle
import app.statusbar.FeatureToggleListener
import app.statusbar.ItemSelectAction2
import app.statusbar.LogFilter
import app.hook.LoggingSettingsObserver
import app.statusbar.MiscConfig
import app.statusbar.ModeSelectConsumer
import app.statusbar.ModuleSettings
import app.statusbar.NavigationHost
import app.statusbar.OptionSelectorView
import app.statusbar.PreviewModeListener
import app.statusbar.ProgressListener
import app.statusbar.RestartClickListener
import app.hook.RetryingRegistrar
import app.statusbar.RuntimeMount
import app.statusbar.SearchInputWatcher
import app.statusbar.SeekBarListener
import app.statusbar.SeekBarListener2
import app.statusbar.SettingsClickListener
import app.statusbar.SettingsToggleListener
import app.statusbar.SidebarHelper
import app.statusbar.SoundPolicySampler
import app.statusbar.SpanSeekListener
import app.statusbar.StateHolder
import app.statusbar.StatusListener
import app.statusbar.StatusState
import app.statusbar.SurfaceRef
import app.statusbar.SwitchListener
import app.statusbar.TaskQueue
import app.statusbar.TilePreviewView
import app.statusbar.ToggleListener
import app.statusbar.ValueTextView
import app.statusbar.ViewPoster

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer

import z1.g1_2
import z1.p1_2

/**
 * Holds only the immutable kind and target, so the object carries no progress between runs:
 * running it twice repeats the same branch against whatever state the target has at that moment.
 */
class y_2(
    val kind: Int,
    val target: Any,
) : Runnable {
    /**
     * Exceptions are caught only inside some branches (runtime cleanup, the posted consumer, the
     * task queue, sound snapshots, status listeners and the emoji helper); in every other branch
     * they propagate to whoever runs this Runnable.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.i
                // The first test sets f and sends ON_PAUSE only when e is zero; the second sends
                // ON_STOP only when d is zero and f is already set. With both at zero one run
                // sends ON_PAUSE then ON_STOP, and with e nonzero ON_STOP can still fire if an
                // earlier run set f.
                if (owner.e == 0) {
                    owner.f = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.d == 0 && owner.f) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    // g is set only after ON_STOP has been dispatched, never on the pause-only
                    // path.
                    owner.g = true
                }
            }
            1 -> {
                val holder = target as app.cyrebex.DrawListenerExecutor
                // The runnable is cleared only after it returns, so if it throws the field still
                // holds it; a null field makes this branch do nothing.
                val pending = holder.pendingRunnable
                if (pending != null) {
                    pending.run()
                    holder.pendingRunnable = null
                }
            }
            2 -> z2.w_2.c(target as z2.w_2)
            3 -> {
                val backend = target as b1.e_2
                // Nothing is traced or sent unless h() reports true; the outer trace section then
                // brackets the disappear scan, the appear pass and the final bookkeeping.
                val enabled = backend.h()
                val root = backend.d
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    // Each Trace.beginSection is closed in a finally block, inner before outer,
                    // because sections must end in reverse order on the same thread; a throw
                    // inside would otherwise leave a section open.
                    try {
                        root.t(true)
                        // previousNodes keeps two parallel arrays: a packs one control byte per
                        // slot, eight per long, and b holds the node id of each slot, so byte j of
                        // word i belongs to b[i * 8 + j].
                        val previousNodes = backend.o
                        val b = previousNodes.b
                        val a = previousNodes.a
                        // last is the index of the final word scanned; with a.size of 3, last is
                        // 1, and an array of fewer than two words makes last negative and skips
                        // the scan entirely.
                        val last = a.size - 2
                        if (last >= 0) {
                            var i = 0
                            while (true) {
                                var slot = a[i]
                                // A word is skipped whole when every one of its eight bytes has
                                // the top bit set and the lowest bit clear, which this mask
                                // expression tests for all eight bytes at once; any other word is
                                // walked byte by byte.
                                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // slots in the last group beyond the table size are skipped
                                    val count = 8 - ((i - last).inv() ushr 31)
                                    // count is 8 for every word before last and 7 for last itself,
                                    // because (i - last).inv() is negative unless i equals last;
                                    // for i = 1 and last = 1 it is -1, ushr 31 gives 1, and count
                                    // becomes 7.
                                    for (j in 0 until count) {
                                        // Only a low byte below 128, with its top bit clear, is
                                        // read as a live entry; for word i = 2 and byte j = 3 the
                                        // id comes from b[19].
                                        if ((slot and 0xffL) < 128L) {
                                            val nodeId = b[(i shl 3) + j]
                                            // An id that backend.g().a rejects gets one
                                            // VIEW_DISAPPEAR event carrying backend.n, and
                                            // k.s(Unit) is called once for each such id, not once
                                            // per scan.
                                            if (!backend.g().a(nodeId)) {
                                                backend.g.add(
                                                    b1.f_2(
                                                        nodeId,
                                                        backend.n,
                                                        b1.g_2.VIEW_DISAPPEAR,
                                                        null,
                                                    ),
                                                )
                                                backend.k.s(Unit)
                                            }
                                        }
                                        // Shifting right by eight brings the next byte into the
                                        // low position; the sign bits shifted in never matter
                                        // because only the low byte is tested.
                                        slot = slot shr 8
                                    }
                                    // A count below 8 happens only on the last word, so this ends
                                    // the scan right after it.
                                    if (count != 8) break
                                }
                                // Words whose bytes were skipped whole also stop here at last, so
                                // the final word a[a.size - 1] is never read.
                                if (i == last) break
                                i++
                            }
                        }
                        // Appear events are sent only after every disappear event has been queued,
                        // and this nested section closes before the outer one.
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            backend.j(
                                root.semanticsOwner.a(),
                                backend.p,
                            )
                        } finally {
                            Trace.endSection()
                        }
                        // The collection filled during the scan is passed to f, then m() runs and
                        // q is cleared; all three run only when h() was true and nothing above
                        // threw.
                        backend.f(backend.g())
                        backend.m()
                        backend.q = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            4 -> {
                val cab = (target as d0.j_2)
                // A null ActionMode makes this a no-op; finish() ends the contextual mode it
                // belongs to.
                val actionMode: ActionMode? = cab.h
                actionMode?.finish()
            }
            5 -> {
                val p = target as TilePreviewView
                // Without a frame there is nothing to redraw, so the flag and the invalidate are
                // both skipped; a null surfaceView still gets the flag set.
                if (p.frame != null) {
                    p.needsRedraw = true
                    p.surfaceView?.invalidate()
                }
            }
            6 -> {
                val helper = target as StatusState
                // The long click and haptic feedback fire only if the drag state is still 2 and a
                // pressed view remains when the task runs, so clearing either before then cancels
                // them.
                if (helper.dragState == 2) {
                    val pressed = helper.pressedView
                    if (pressed != null) {
                        pressed.performLongClick()
                        helper.performHapticFeedback(0)
                    }
                }
            }
            7 -> {
                val transform = target as CarrierTransform
                // Aborts with fixed reason strings that name the settle timeout as the cause.
                transform.abort("settle_timeout", "carrier_transform_deadline")
            }
            8 -> {
                val mount = target as RuntimeMount
                // Any Throwable from restore, errors included, is logged and swallowed so finish()
                // always runs afterwards; finish() itself sits outside the try, so its own failure
                // propagates.
                try {
                    mount.restore("mount_failed", true)
                } catch (failure: Throwable) {
                    AppLog.logErrorWith(
                        "FusionStatusBar",
                        "Runtime cleanup failed: " + "restore failed grid",
                        failure,
                    )
                }
                mount.finish()
            }
            9 -> (target as MainActivity).refreshStatus()
            10 -> (target as BackNavigator).execute()
            11 -> {
                val operation = target as ViewPoster
                val value: Any?
                synchronized(operation) {
                    // The value is read and the slot replaced with an empty reference in one lock
                    // hold, so each stored value reaches the consumer at most once, even when two
                    // runs of this task overlap.
                    value = (operation.parentRef as WeakReference<*>).get()
                    operation.parentRef = WeakReference<Any>(null)
                }
                // A null value, from an empty slot or a referent already collected, skips the
                // consumer and goes straight to the requeue check below.
                if (value != null) {
                    // The consumer runs outside the lock, so code that stores a new value under
                    // the same lock is not blocked while it works.
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (operation.consumer as Consumer<Any>).accept(value)
                    } catch (failure: Throwable) {
                        // On failure the exception is dropped: the same requeue check runs here,
                        // then the method returns so the check below is not made a second time.
                        val queuedAfterFailure: Boolean
                        synchronized(operation) {
                            queuedAfterFailure = (operation.parentRef as WeakReference<*>).get() != null
                            if (!queuedAfterFailure) {
                                operation.pending = false
                            }
                        }
                        if (queuedAfterFailure) {
                            operation.postUpdate()
                        }
                        return
                    }
                }
                val stillQueued: Boolean
                // Checking the slot and clearing pending in one lock hold means a value stored
                // under the same lock while the consumer ran is either seen here and re-posted
                // through postUpdate, or stored only after pending became false.
                synchronized(operation) {
                    stillQueued = (operation.parentRef as WeakReference<*>).get() != null
                    if (!stillQueued) {
                        operation.pending = false
                    }
                }
                if (stillQueued) {
                    operation.postUpdate()
                }
            }
            12 -> {
                val applied = target as AtomicBoolean
                // Only sets the flag; the code holding this AtomicBoolean reads it later.
                applied.set(true)
            }
            13 -> {
                val endpoint = target as LoggingSettingsObserver
                endpoint.syncLoggingState()
            }
            14 -> {
                val upload = target as RetryingRegistrar
                // scheduled is cleared under the lock before registerObservers runs, so a schedule
                // request arriving during registration sees false instead of an already pending
                // run.
                synchronized(upload) {
                    upload.scheduled = false
                }
                upload.registerObservers()
            }
            15 -> {
                val executor = target as TaskQueue
                // Drains the queue one task per lock hold until it is empty; running is reset only
                // in the same lock hold that finds the map empty, so a task added before that
                // point is still run by this loop.
                while (true) {
                    val task: Runnable
                    synchronized(executor) {
                        @Suppress("UNCHECKED_CAST")
                        val tasks = executor.pending as java.util.LinkedHashMap<Any?, Any?>
                        if (tasks.isEmpty()) {
                            executor.running = false
                            return
                        }
                        // A LinkedHashMap iterates in insertion order, so the oldest entry runs
                        // first; putting an existing key again replaces its task but keeps its
                        // original place in the order.
                        val entry = tasks.entries.iterator().next()
                        task = entry.value as Runnable
                        tasks.remove(entry.key)
                    }
                    try {
                        // Tasks run outside the lock so they can enqueue more work; a throwing
                        // task is logged and the loop moves on to the next one.
                        task.run()
                    } catch (failure: Throwable) {
                        AppLog.logErrorWith("FusionStatusBar", "Runtime cleanup failed: background operation", failure)
                    }
                }
            }
            16 -> {
                val pane = target as OptionSelectorView
                // Visibility 0 is View.VISIBLE; the request is made only while the dropdown shows
                // and the pane is still attached to a parent.
                if (
                    pane.dropdown.visibility == 0 &&
                    pane.parent != null
                ) {
                    // The rectangle covers the pane's own bounds in its own coordinates, and true
                    // asks the ancestors to scroll immediately rather than with animation.
                    pane.requestRectangleOnScreen(
                        Rect(
                            0,
                            0,
                            pane.width,
                            pane.height,
                        ),
                        true,
                    )
                }
            }
            17 -> populateSettings()
            18 -> SidebarHelper.handleSidebarView(target as ImageView)
            19 -> {
                val monitor = target as SoundPolicySampler
                val surfaces: List<*>
                val reference: Any?
                val revision: Long
                val iconMask: Int?
                val trigger: String
                // Every field that other threads update is read and reset in one lock hold, so
                // each pending change is reported by at most one run; the slower field reads below
                // happen outside the lock.
                synchronized(monitor) {
                    monitor.scheduled = false
                    // List.copyOf gives an unmodifiable copy, so surfaces added later do not
                    // affect this run; it throws if the list holds a null element.
                    surfaces = java.util.List.copyOf(monitor.surfaces)
                    reference = (monitor.policyRef as WeakReference<*>).get()
                    revision = monitor.revision
                    // The trigger name follows a fixed priority: icon-mask when a mask was
                    // pending, else policy when policyChanged was set, else mount.
                    iconMask = monitor.iconMask as Int?
                    trigger = if (iconMask != null) "icon-mask" else if (monitor.policyChanged) "policy" else "mount"
                    // Clearing both markers here means the next run reports mount unless a new
                    // mask or policy change arrives first.
                    monitor.iconMask = null
                    monitor.policyChanged = false
                }
                // A slot name counts only when it is a non-empty String; anything else, including
                // a null reference, leaves it null and it is passed on to quote and snapshot as
                // null.
                val muteSlot = SoundPolicySampler.readField(reference, "mSlotMute")
                var volume: String? = null
                if (muteSlot is String && muteSlot.isNotEmpty()) {
                    volume = muteSlot
                }
                val zenSlot = SoundPolicySampler.readField(reference, "mSlotZen")
                var zen: String? = null
                if (zenSlot is String && zenSlot.isNotEmpty()) {
                    zen = zenSlot
                }
                // The prefix is built once and shared by every surface line, so all lines of one
                // run carry the same revision and policy readings.
                var prefix = " revision=" + revision + " ringerInternal=" +
                    SoundPolicySampler.describe(
                        SoundPolicySampler.invokeMethod(
                            SoundPolicySampler.readField(
                                SoundPolicySampler.readField(reference, "mRingerModeTracker"),
                                "ringerModeInternal",
                            ),
                            "getValue",
                        ),
                    ) +
                    " vibrateWhenSilent=" + SoundPolicySampler.describe(SoundPolicySampler.readField(reference, "mVibrateWhenSilent")) +
                    " zenMode=" +
                    SoundPolicySampler.describe(
                        SoundPolicySampler.readField(SoundPolicySampler.readField(reference, "mZenController"), "mZenMode"),
                    ) +
                    " volumeSlot=" + SoundPolicySampler.quote(volume) +
                    " zenSlot=" + SoundPolicySampler.quote(zen) +
                    " policyVolume=" + SoundPolicySampler.describe(SoundPolicySampler.readField(reference, "mMuteVisible")) +
                    " policyZen=" + SoundPolicySampler.describe(SoundPolicySampler.readField(reference, "mZenVisible"))
                if (iconMask != null) {
                    // toHexString prints the mask unsigned without leading zeros, so a mask of 26
                    // appears as iconMask=0x1a and a negative mask as eight hex digits.
                    prefix = prefix + " iconMask=0x" + Integer.toHexString(iconMask)
                }
                val groups = ArrayList<String>()
                for (item in surfaces) {
                    val event = item as SurfaceRef
                    // Surfaces whose view was collected or is detached from its window are skipped
                    // and produce no line.
                    val container = event.viewRef.get() as ViewGroup?
                    if (container != null && container.isAttachedToWindow) {
                        val suffix = " surface=" + event.name
                        // A snapshot that throws RuntimeException or LinkageError still yields a
                        // line, marked snapshot=unavailable with a container description; any
                        // other throwable propagates out of run().
                        try {
                            groups.add(
                                prefix + suffix +
                                    SoundPolicySampler.snapshot(
                                        container,
                                        volume,
                                        zen,
                                        iconMask != null,
                                    ),
                            )
                        } catch (failure: RuntimeException) {
                            groups.add(
                                prefix + suffix + " container=" +
                                    SoundPolicySampler.describeContainer(container) + " snapshot=unavailable",
                            )
                        } catch (failure: LinkageError) {
                            groups.add(
                                prefix + suffix + " container=" +
                                    SoundPolicySampler.describeContainer(container) + " snapshot=unavailable",
                            )
                        }
                    }
                }
                // With no usable surface, one line with surface=none still records the policy
                // state.
                if (groups.isEmpty()) {
                    groups.add(prefix + " surface=none")
                }
                // Lines are logged only when AppLog is ready and the list differs element by
                // element from the last logged one; lastReport changes only when logging happens,
                // so a report held back while AppLog was not ready can still be logged by a later
                // run.
                if (AppLog.isReady() && groups != monitor.lastReport) {
                    monitor.lastReport = groups
                    // One uptime value is shared by all lines of the batch, so they can be matched
                    // up in the log.
                    val uptime = SystemClock.uptimeMillis()
                    for (group in groups) {
                        (monitor.sink as LogFilter).accept("status-bar sound uptime=" + uptime + " trigger=" + trigger + group)
                    }
                }
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = target as Array<StatusListener>
                // Each listener gets its own try, so a failing one is logged and the rest still
                // update; detached icon views are skipped.
                for (listener in listeners) {
                    try {
                        val iconView = listener.iconView
                        // BlurSettings.current() is fetched separately for each listener rather
                        // than once per batch.
                        if (!iconView.detached) iconView.update(BlurSettings.current())
                    } catch (failure: Throwable) {
                        AppLog.logError("status listener failed", failure)
                    }
                }
            }
            21 -> (target as app.statusbar.LayoutRefresher).updateRegistration()
            22 -> {
                val sender = target as o2.w_2
                // The locals s, d and view come from b, m and a, and n is cleared before any early
                // return, so it ends up null whichever path this branch takes.
                val s = sender.b
                sender.n = null
                val d = sender.m
                val view = sender.a
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    // another text editor holds the focus, so pending commands are dropped
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        d.g()
                        return
                    }
                }
                // Commands come from d.d, of which the first d.f entries are read; the later d.g()
                // is the same call the early exit makes.
                val newOps = d.d
                val size = d.f
                var restartInput: Boolean? = null
                var showIme: Boolean? = null

                // The loop folds the queue into two results. Ordinal 0 sets both to true and
                // ordinal 1 both to false; ordinals 2 and 3 set showIme to whether the command is
                // ShowKeyboard, unless an earlier ordinal 1 made restartInput false. For ordinal 1
                // then ordinal 2, showIme stays false; a lone ordinal 2 or 3 leaves restartInput
                // null.
                for (i in 0 until size) {
                    val command = newOps[i] as o2.v_2
                    when (command.ordinal) {
                        0 -> {
                            restartInput = true
                            showIme = restartInput
                        }
                        1 -> {
                            restartInput = false
                            showIme = restartInput
                        }
                        2, 3 -> {
                            if (restartInput != false) showIme = command == o2.v_2.ShowKeyboard
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                d.g()
                // A true restartInput restarts input before the keyboard is shown or hidden; a
                // false one restarts it afterwards, further down, and null skips both restarts.
                if (restartInput == true) {
                    val imm = ((s.b as Lazy<*>).value) as InputMethodManager
                    imm.restartInput(s.a as View)
                }

                // With showIme null no keyboard call is made at all.
                if (showIme != null) {
                    val pd = (s.c as a1.p_2).e as j3.g_2
                    if (showIme) {
                        // Shows the IME through the insets controller of h when there is one, then
                        // also posts a focus step for host g when it can.
                        val insetsView = pd.h
                        val controller = insetsView?.windowInsetsController
                        controller?.show(WindowInsets.Type.ime())
                        val host = pd.g
                        if (host != null) {
                            // A host that is a text editor or in edit mode takes focus itself;
                            // otherwise the view already focused in its window is used, and the
                            // content root is the last fallback.
                            var focusTarget: View?
                            if (!host.isInEditMode && !host.onCheckIsTextEditor()) {
                                focusTarget = host.rootView.findFocus()
                            } else {
                                host.requestFocus()
                                focusTarget = host
                            }
                            if (focusTarget == null) {
                                focusTarget = host.rootView.findViewById(android.R.id.content)
                            }
                            // The post happens only if the chosen view has window focus; otherwise
                            // no j3.e_2 task is posted and only the controller call above takes
                            // effect.
                            if (focusTarget != null && focusTarget.hasWindowFocus()) {
                                val primary = focusTarget
                                primary.post(j3.e_2(primary, 0))
                            }
                        }
                    } else {
                        val decorView = pd.h
                        val controller = decorView?.windowInsetsController
                        if (controller != null) {
                            // The listener gets imeVisible and is added, then removed, around the
                            // check, so the direct hide through InputMethodManager runs only while
                            // the flag is still false; the controller hide follows in either case.
                            val imeVisible = AtomicBoolean(false)
                            val listener = j3.f_2(imeVisible)
                            controller.addOnControllableInsetsChangedListener(listener)
                            if (!imeVisible.get() && decorView != null) {
                                // The literal service name is the value of
                                // Context.INPUT_METHOD_SERVICE.
                                val imm = decorView.context.getSystemService("input_method") as InputMethodManager
                                imm.hideSoftInputFromWindow(decorView.windowToken, 0)
                            }
                            controller.removeOnControllableInsetsChangedListener(listener)
                            controller.hide(WindowInsets.Type.ime())
                        } else {
                            // Without an insets controller the only hide path is
                            // InputMethodManager on g, and nothing happens if g is null.
                            val fallbackView = pd.g
                            if (fallbackView != null) {
                                val imm = fallbackView.context.getSystemService("input_method") as InputMethodManager
                                imm.hideSoftInputFromWindow(fallbackView.windowToken, 0)
                            }
                        }
                    }
                }
                // This restart comes after the keyboard call, the reverse of the true case above.
                if (restartInput == false) {
                    val imm = ((s.b as Lazy<*>).value) as InputMethodManager
                    imm.restartInput(s.a as View)
                }
            }
            23 -> buildEmojiMetadata()
            else -> {
                val inspection = target as z1.a0_2
                // Both steps are traced in separate sections, each closed in finally; M is cleared
                // only if both return normally, so a throw leaves it set.
                Trace.beginSection("measureAndLayout")
                try {
                    inspection.g.t(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    inspection.g()
                } finally {
                    Trace.endSection()
                }
                inspection.M = false
            }
        }
    }

    /**
     * Loads font metadata and reports the outcome to listener k under lock g: F receives the
     * metadata on success, E receives the throwable on failure, and a() runs after either report.
     */
    private fun buildEmojiMetadata() {
        val preload = target as o3.o_2
        synchronized(preload.g) {
            // Returns before any work when no listener is set; the lock is released before the
            // slow load, so the listener is read again under the lock once the result is ready.
            if (preload.k == null) return
        }
        try {
            val result = preload.b()
            val code = result.e
            if (code == 2) {
                val lock = preload.g
                synchronized(lock) {
                }
            }
            // Any result code other than 0 becomes a RuntimeException that reaches E through the
            // catch below; code 1 gives the message fetchFonts result is not OK. (1).
            if (code != 0) {
                throw RuntimeException("fetchFonts result is not OK. (" + code + ")")
            }
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = preload.d
                val typeface = e3.d_2.a(context, arrayOf(result))
                val buffer = z4.a_2.A(preload.d, result.a)
                // A null typeface or a null buffer fails the load; both are obtained before the
                // check.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                // The two trace sections nest, and each finally closes the inner section before
                // the outer one.
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    a1.b_2(typeface, l4.k_2.I(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // F is called inside the try, so if F itself throws, the catch reports that throwable
            // through E as well.
            synchronized(preload.g) {
                val listener = preload.k
                listener?.F(metadata)
            }
            preload.a()
        } catch (failure: Throwable) {
            synchronized(preload.g) {
                val listener = preload.k
                listener?.E(failure)
            }
            preload.a()
        }
    }

    /**
     * Builds and binds the settings screen once a pending request has arrived, then restores the
     * saved page and any pending language change and hands on a stored activity result. It does
     * nothing once the holder is closed or already ready.
     */
    private fun populateSettings() {
        val holder = target as StateHolder
        val activity = holder.callbacks.activity
        // Returns when the holder is closed, already built or has nothing loaded yet, so early or
        // repeated posts have no effect.
        if (holder.closed || holder.ready || holder.pendingRequest == null) return
        // A destroyed or finishing activity closes the holder instead of having views built on it.
        if (activity.isDestroyed || activity.isFinishing) {
            holder.close()
            return
        }
        // ready is set before anything below can throw, so a failure later in this method is never
        // retried by another run; savedState is taken and cleared in the same step.
        holder.ready = true
        var saved: Bundle? = holder.savedState
        holder.savedState = null
        val loaded = holder.pendingRequest
        // The session comes from the AutoSaver in the second slot of store; it is read before the
        // preview config is set but only checked for null afterwards.
        val settingsSession = (holder.store.second as AutoSaver).snapshot
        activity.previewConfig = loaded.value
        activity.loadedState = ControlHolder(loaded.value.blurSettings)
        val editorHolder = activity.taskHost
        // A missing session throws IllegalArgumentException after ready is set and savedState
        // cleared, leaving the screen unbuilt.
        if (settingsSession == null) {
            throw IllegalArgumentException("editor_session_required")
        }
        editorHolder.state = settingsSession
        activity.taskHost = editorHolder

        // The legacy controls are wired first, whichever layout follows; each listener receives
        // the activity and an integer code.
        val btnRestart = activity.findViewById<Button>(R.id.restart_systemui_button)
        btnRestart.setOnClickListener(RestartClickListener(activity, btnRestart))
        activity.findViewById<View>(R.id.export_logs_button).setOnClickListener(SettingsClickListener(activity, 7))

        activity.previewView = activity.findViewById<FusionIconView>(R.id.preview)
        activity.previewBackdrop = activity.findViewById<FusionPreviewBackdrop>(R.id.preview_backdrop)
        activity.initPreview()
        activity.previewView.setPreviewConfig(activity.previewConfig)
        activity.findViewById<RadioGroup>(R.id.preview_mode)
            .setOnCheckedChangeListener(PreviewModeListener(activity))
        val iconSizeAdapter = ActivityGate(activity, 5)
        val iconSeekBar = activity.findViewById<SeekBar>(R.id.icon_size_seek)
        val iconSizeLabel = activity.findViewById<TextView>(R.id.icon_size_value)
        // Each seek bar gets its value label, and the icon and stroke seek bars also get an
        // ActivityGate built with codes 5 and 6.
        iconSeekBar.setOnSeekBarChangeListener(ProgressListener(activity, iconSizeLabel, iconSizeAdapter))
        val strokeAdapter = ActivityGate(activity, 6)
        val strokeSeekBar = activity.findViewById<SeekBar>(R.id.stroke_size_seek)
        val strokeLabel = activity.findViewById<TextView>(R.id.stroke_size_value)
        strokeSeekBar.setOnSeekBarChangeListener(ProgressListener(activity, strokeLabel, strokeAdapter))
        activity.findViewById<Switch>(R.id.custom_clock_switch).setOnCheckedChangeListener(SwitchListener(activity, 7))
        activity.findViewById<Switch>(R.id.show_weather_switch).setOnCheckedChangeListener(SwitchListener(activity, 0))
        val format = activity.findViewById<EditText>(R.id.clock_format_input)
        val formatError = activity.findViewById<TextView>(R.id.clock_format_error)
        // The clock format field reports into its error label through SearchInputWatcher.
        format.addTextChangedListener(SearchInputWatcher(activity, formatError))
        val horizontalSeekBar = activity.findViewById<SeekBar>(R.id.span_horizontal_seek)
        val horizontalLabel = activity.findViewById<TextView>(R.id.span_horizontal_value)
        horizontalSeekBar.setOnSeekBarChangeListener(SpanSeekListener(activity, horizontalLabel, true))
        val verticalSeekBar = activity.findViewById<SeekBar>(R.id.span_vertical_seek)
        val verticalLabel = activity.findViewById<TextView>(R.id.span_vertical_value)
        verticalSeekBar.setOnSeekBarChangeListener(SpanSeekListener(activity, verticalLabel, false))

        val telemetry = activity.findViewById<LinearLayout>(R.id.telemetry_controls)
        val positions = activity.resources.getStringArray(R.array.telemetry_positions)
        // Three telemetry rows are built, so TELEMETRY_LABELS, telemetrySwitches and
        // telemetrySpinners need at least three entries. Width 0 with weight 1 splits each row
        // evenly between switch and selector, and -2 is WRAP_CONTENT.
        for (index in 0 until 3) {
            val row = LinearLayout(activity)
            row.gravity = Gravity.CENTER_VERTICAL
            row.minimumHeight = activity.dp(48)
            val toggle = Switch(activity)
            val labels = MainActivity.TELEMETRY_LABELS
            toggle.setText(labels[index])
            row.addView(toggle, LinearLayout.LayoutParams(0, -2, 1f))
            val spinner = OptionSelectorView(
                activity,
                activity.getString(R.string.telemetry_position_description, activity.getString(labels[index])),
                positions,
                activity.previewConfig.telemetry.getPosition(index),
                activity.surfaceColor(), activity.primaryTextColor(), activity.secondaryTextColor(), activity.accentColor(),
                ModeSelectConsumer(index, 8, activity),
            )
            row.addView(spinner, LinearLayout.LayoutParams(0, -2, 1f))
            telemetry.addView(row)
            activity.telemetrySwitches[index] = toggle
            activity.telemetrySpinners[index] = spinner
            toggle.setOnCheckedChangeListener(ToggleListener(activity, index))
        }
        activity.findViewById<Switch>(R.id.dual_speed_switch).setOnCheckedChangeListener(SwitchListener(activity, 4))
        activity.findViewById<Switch>(R.id.current_ma_switch).setOnCheckedChangeListener(SwitchListener(activity, 5))
        activity.findViewById<Switch>(R.id.current_positive_switch).setOnCheckedChangeListener(SwitchListener(activity, 6))
        activity.findViewById<SeekBar>(R.id.telemetry_size_seek).setOnSeekBarChangeListener(SeekBarListener2(1, activity))

        activity.findViewById<Switch>(R.id.double_row_switch).setOnCheckedChangeListener(SwitchListener(activity, 1))
        activity.findViewById<Switch>(R.id.span_rows_switch).setOnCheckedChangeListener(SwitchListener(activity, 2))
        activity.findViewById<Switch>(R.id.wifi_icon_switch).setOnCheckedChangeListener(SwitchListener(activity, 3))
        activity.bindSide(R.id.clock_side, R.id.clock_row, 0)
        activity.bindSide(R.id.notification_side, R.id.notification_row, 1)
        activity.bindSide(R.id.system_side, R.id.system_row, 2)
        val heightSeekBar = activity.findViewById<SeekBar>(R.id.statusbar_height_seek)
        val heightLabel = activity.findViewById<TextView>(R.id.statusbar_height_label)
        heightSeekBar.setOnSeekBarChangeListener(SeekBarListener(activity, heightLabel, 1))

        // The redesigned layout is built only when preview_mode sits directly in a LinearLayout;
        // otherwise the legacy screen stays as it is and only bindConfig and the steps after it
        // run.
        val oldPreviewMode = activity.findViewById<View>(R.id.preview_mode)
        if (oldPreviewMode.parent is LinearLayout) {
            val oldControlRoot = oldPreviewMode.parent as LinearLayout
            oldControlRoot.setPadding(
                activity.dp(18), activity.dp(12), activity.dp(18), activity.dp(116),
            )
            oldControlRoot.setBackgroundColor(activity.backgroundColor())
            val window = activity.window
            window.statusBarColor = activity.backgroundColor()
            window.navigationBarColor = activity.backgroundColor()
            @Suppress("DEPRECATION")
            val systemUiVisibility = window.decorView.systemUiVisibility
            // Dark theme clears both light-bar flags so bar icons draw light; other themes set
            // them so the icons draw dark.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = if (activity.isDarkTheme()) {
                systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
            } else {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            val oldRestartButton = activity.findViewById<View>(R.id.restart_systemui_button)
            val oldExportButton = activity.findViewById<View>(R.id.export_logs_button)
            // The hint is taken as the fifth child before any removal shifts the indices; the
            // layout must keep a TextView at that index or the cast throws.
            val oldPreviewHint = oldControlRoot.getChildAt(4) as TextView
            val oldPreviewFrame = activity.findViewById<FrameLayout>(R.id.preview_frame)
            oldControlRoot.removeView(oldPreviewHint)
            oldControlRoot.removeView(oldPreviewFrame)
            oldControlRoot.removeView(oldPreviewMode)
            // Children left in the old root are hidden, not removed, so the controls wired above
            // stay in the hierarchy and findViewById still reaches them.
            for (index in 0 until oldControlRoot.childCount) {
                oldControlRoot.getChildAt(index).visibility = View.GONE
            }
            // The ScrollView moves into a new FrameLayout that takes over its layout params; that
            // container is appended as the last child of pageShell, not at the ScrollView's former
            // index.
            activity.scrollView = oldControlRoot.parent as ScrollView
            val pageShell = activity.scrollView.parent as ViewGroup
            val scrollParams = activity.scrollView.layoutParams
            pageShell.removeView(activity.scrollView)
            val miuixContainer = FrameLayout(activity)
            miuixContainer.clipChildren = false
            miuixContainer.clipToPadding = false
            miuixContainer.setBackgroundColor(activity.backgroundColor())
            pageShell.addView(miuixContainer, scrollParams)
            miuixContainer.addView(activity.scrollView, FrameLayout.LayoutParams(-1, -1))
            // Pages are created with indices 0 to 5 in order; the bottom navigation later pairs
            // each index with one of six icons and labels.
            val homeContent = activity.createPage(oldControlRoot, 0, activity.getString(R.string.ui_main_65fdeb927b))
            val miuixHost = AppListViewModel(activity)
            activity.configEditor = miuixHost

            homeContent.removeAllViews()
            // The layer is found three parents above homeContent, so this depends on the hierarchy
            // createPage builds and throws if that level is not a FrameLayout.
            val contentLayer = (homeContent.parent as View).parent.parent as FrameLayout
            val homePage = DesktopSheetLambda(miuixHost, 4)
            val homeLayer = miuixHost.createHostView(t0.f_2(-1691546231, true, homePage))
            homeLayer.id = R.id.desktop_miuix_page
            homeLayer.contentDescription = activity.getString(R.string.ui_shared_65fdeb927b)
            contentLayer.addView(homeLayer, FrameLayout.LayoutParams(-1, -1))
            miuixHost.hostView = homeLayer
            // Popups go in a GONE layer on android.R.id.content, the activity's content root, so
            // when shown they cover the whole window rather than one page.
            val popupHost = activity.findViewById<FrameLayout>(android.R.id.content)
            val popupPage = DesktopSheetLambda(miuixHost, 5)
            val popupLayer = miuixHost.createHostView(t0.f_2(-1015441639, true, popupPage))
            popupLayer.id = R.id.desktop_miuix_popups
            popupLayer.visibility = View.GONE
            popupHost.addView(
                popupLayer,
                FrameLayout.LayoutParams(-1, -1),
            )
            miuixHost.previewView = popupLayer

            val editorContent = activity.createPage(oldControlRoot, 1, activity.getString(R.string.ui_main_f90aa1fc7e))
            oldPreviewHint.text = activity.getString(R.string.ui_main_de61aa8e1c)
            oldPreviewHint.textSize = 15f
            oldPreviewHint.setTextColor(activity.secondaryTextColor())
            val hintParams = MainActivity.matchWidthParams()
            hintParams.topMargin = activity.dp(16)
            hintParams.bottomMargin = activity.dp(8)
            editorContent.addView(oldPreviewHint, hintParams)
            oldPreviewFrame.background = MainActivity.roundedBackground(Color.parseColor("#FF1C242C"), activity.dp(8))
            oldPreviewFrame.clipToOutline = true
            editorContent.addView(oldPreviewFrame, LinearLayout.LayoutParams(-1, activity.dp(200)))
            // The RadioGroup is kept in the hierarchy, hidden and zero-sized, because
            // SettingsControls is built from it on the next line.
            oldPreviewMode.visibility = View.GONE
            editorContent.addView(oldPreviewMode, LinearLayout.LayoutParams(0, 0))
            editorContent.addView(app.settings.ui.SettingsControls(oldPreviewMode as RadioGroup).holder as g1_2, MainActivity.matchWidthParams())
            editorContent.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_c9fd96e1da)))
            val sizePage = activity.createCard()
            editorContent.addView(sizePage, MainActivity.matchWidthParams())
            // addActionRow returns the row, whose tag is the summary TextView stored here in
            // sizeSummary; the summaries below follow the same pattern.
            activity.sizeSummary = activity.addActionRow(
                sizePage, activity.getString(R.string.size_title),
                activity.getString(R.string.ui_main_6164fd65d1), SettingsClickListener(activity, 0),
            ).tag as TextView
            activity.addDivider(sizePage)
            activity.layoutSummary = activity.addActionRow(
                sizePage, activity.getString(R.string.layout_title),
                activity.getString(R.string.ui_main_1a55548023), SettingsClickListener(activity, 1),
            ).tag as TextView
            activity.addDivider(sizePage)
            activity.addActionRow(
                sizePage, activity.getString(R.string.ui_main_icon_visibility_customization),
                activity.getString(R.string.ui_main_icon_visibility_customization_summary), ActionClickListener(activity, 20),
            )
            activity.addDivider(sizePage)
            activity.clockSummary = activity.addActionRow(
                sizePage, activity.getString(R.string.clock_settings_title),
                activity.getString(R.string.ui_main_fd69741299), SettingsClickListener(activity, 2),
            ).tag as TextView
            activity.addDivider(sizePage)
            activity.telemetrySummary = activity.addActionRow(
                sizePage, activity.getString(R.string.telemetry_title),
                activity.getString(R.string.ui_main_a59a4239b0), SettingsClickListener(activity, 3),
            ).tag as TextView

            val notificationPage = activity.createPage(oldControlRoot, 2, activity.getString(R.string.ui_main_c99b62d26b))
            notificationPage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_de61aa8e1c)))
            activity.notificationPreview = LinearLayout(activity)
            activity.notificationPreview.orientation = LinearLayout.VERTICAL
            activity.notificationPreview.gravity = Gravity.CENTER
            activity.notificationPreview.background = MainActivity.roundedBackground(Color.parseColor("#FF1C242C"), activity.dp(8))
            activity.previewClock = activity.createText("14:37", 52f, true)
            activity.previewClock.setTextColor(Color.WHITE)
            activity.previewClock.gravity = Gravity.CENTER
            activity.previewClock.setPadding(activity.dp(12), 0, activity.dp(12), 0)
            activity.previewClock.isSingleLine = false
            activity.previewClock.maxLines = 2
            activity.notificationPreview.addView(activity.previewClock, LinearLayout.LayoutParams(-1, 0, 1f))
            activity.previewNotification = activity.createText(activity.getString(R.string.ui_main_605a85c998), 14f, false)
            activity.previewNotification.setTextColor(Color.WHITE)
            activity.previewNotification.gravity = Gravity.CENTER_VERTICAL
            activity.previewNotification.setPadding(activity.dp(16), 0, activity.dp(16), 0)
            activity.notificationPreview.addView(activity.previewNotification, LinearLayout.LayoutParams(-1, activity.dp(44)))
            notificationPage.addView(activity.notificationPreview, LinearLayout.LayoutParams(-1, activity.dp(212)))
            notificationPage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_d3d59c09bd)))
            val notificationSettings = activity.createCard()
            notificationPage.addView(notificationSettings, MainActivity.matchWidthParams())
            activity.notificationClockSummary = activity.addActionRow(
                notificationSettings, activity.getString(R.string.ui_control_settings_notification_clock),
                activity.getString(R.string.ui_main_255a39f160), SettingsClickListener(activity, 4),
            ).tag as TextView
            activity.addDivider(notificationSettings)
            activity.notificationListSummary = activity.addActionRow(
                notificationSettings, activity.getString(R.string.ui_control_settings_notification_list),
                activity.getString(R.string.ui_main_3721efa12a), SettingsClickListener(activity, 5),
            ).tag as TextView

            val maximumSwipePage = activity.createPage(oldControlRoot, 3, activity.getString(R.string.ui_control_card_control_center))
            val maximumContent = activity.createSection()
            activity.controlCenterSwitch = activity.addSwitchRow(
                maximumContent, activity.getString(R.string.ui_main_e7a426d04e),
                activity.getString(R.string.ui_main_21eb350372), activity.controlCenterState().enabled, SettingsToggleListener(activity, 8),
            )
            // The first child of the section is the row addSwitchRow just added, and its own first
            // child is switched to WRAP_CONTENT height (-2).
            val maximumSwipeRow = maximumContent.getChildAt(0) as LinearLayout
            maximumSwipeRow.getChildAt(0).layoutParams.height = -2
            activity.addDivider(maximumContent)
            val appearanceRow = activity.addActionRow(
                maximumContent, activity.getString(R.string.ui_control_page_appearance_title),
                activity.getString(R.string.ui_main_c9f82b921f), ActionClickListener(activity, 10),
            )
            appearanceRow.setPadding(0, activity.dp(10), 0, 0)
            appearanceRow.getChildAt(0).layoutParams.height = -2
            activity.appearanceSummary = appearanceRow.tag as TextView
            maximumSwipePage.addView(maximumContent, activity.sectionParams())
            maximumSwipePage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_a0fb38c3ab)))
            activity.editorSection = activity.createSection()
            val visualModeGroup = LinearLayout(activity)
            visualModeGroup.setPadding(activity.dp(4), activity.dp(4), activity.dp(4), activity.dp(4))
            visualModeGroup.background = MainActivity.roundedBackground(activity.surfaceColor(), activity.dp(14))
            // In each row the first button is added with false and every later one with true.
            activity.regularModeButton = activity.createButton(activity.getString(R.string.ui_control_page_regular_mode), false, ActionClickListener(activity, 11))
            activity.compactModeButton = activity.createButton(activity.getString(R.string.ui_control_page_compact_mode), false, ActionClickListener(activity, 12))
            activity.addToRow(visualModeGroup, activity.regularModeButton, false)
            activity.addToRow(visualModeGroup, activity.compactModeButton, true)
            activity.editorSection.addView(visualModeGroup, MainActivity.matchWidthParams())
            activity.editorStatus = activity.createText("", 12f, false)
            activity.editorStatus.setTextColor(activity.secondaryTextColor())
            activity.editorStatus.setPadding(0, activity.dp(12), 0, activity.dp(10))
            activity.editorSection.addView(activity.editorStatus, MainActivity.matchWidthParams())
            val currentEditor = activity.taskHost
            val tileGrid = StatusState(activity, app.statusbar.EditorLink(currentEditor, activity))
            activity.statusState = tileGrid
            activity.editorSection.addView(tileGrid, MainActivity.matchWidthParams())
            val gridHint = activity.createText(activity.getString(R.string.ui_main_21060eb7c7), 12f, false)
            gridHint.setTextColor(activity.secondaryTextColor())
            gridHint.setPadding(0, activity.dp(10), 0, activity.dp(12))
            activity.editorSection.addView(gridHint, MainActivity.matchWidthParams())
            val gridButton = activity.createButton(activity.getString(R.string.ui_main_f4bc0d1527), false, ActionClickListener(activity, 13))
            ControlUtils.addButtonRow(activity.editorSection, gridButton, false, MainActivity.matchWidthParams())
            val editorTools = LinearLayout(activity)
            val addButton = activity.createButton(activity.getString(R.string.editor_add), false, ActionClickListener(activity, 14))
            addButton.contentDescription = activity.getString(R.string.editor_add_description)
            addButton.tooltipText = activity.getString(R.string.editor_add_description)
            activity.addToRow(editorTools, addButton, false)
            activity.undoButton = activity.createButton(activity.getString(R.string.editor_undo), false, ActionClickListener(activity, 15))
            activity.addToRow(editorTools, activity.undoButton, true)
            activity.redoButton = activity.createButton(activity.getString(R.string.editor_redo), false, ActionClickListener(activity, 16))
            activity.addToRow(editorTools, activity.redoButton, true)
            activity.addToRow(editorTools, activity.createButton(activity.getString(R.string.ui_main_32019b6351), false, ActionClickListener(activity, 17)), true)
            activity.editorSection.addView(editorTools, MainActivity.matchWidthParams())
            maximumSwipePage.addView(activity.editorSection, activity.sectionParams())
            val tileSection = activity.createSection()
            activity.tileSection = tileSection
            // The title starts disabled, so its click listener receives no clicks until something
            // enables it.
            activity.tileTitle = activity.createText(activity.getString(R.string.ui_main_714b4caceb), 16f, true)
            activity.tileTitle.minimumHeight = activity.dp(48)
            activity.tileTitle.gravity = Gravity.CENTER_VERTICAL
            activity.tileTitle.isEnabled = false
            activity.tileTitle.setOnClickListener(ActionClickListener(activity, 19))
            tileSection.addView(activity.tileTitle, MainActivity.matchWidthParams())
            val tileDescription = activity.createText(activity.getString(R.string.ui_main_8bf6bd9db8), 12f, false)
            tileDescription.setTextColor(activity.secondaryTextColor())
            tileDescription.setPadding(0, activity.dp(6), 0, activity.dp(12))
            tileSection.addView(tileDescription, MainActivity.matchWidthParams())
            activity.tilePreview = TilePreviewView(activity)
            activity.tilePreview.background = MainActivity.roundedBackground(Color.rgb(15, 16, 18), activity.dp(12))
            val tilePreview = activity.tilePreview
            // stops the preview animation before the view is shown
            tilePreview.playing = false
            tilePreview.mediaView.visibility = View.GONE
            tilePreview.removeCallbacks(tilePreview.tickRunnable)
            tilePreview.updateState()
            // The tile preview is added hidden; previewPanel below is the visible preview at
            // first.
            activity.tilePreview.visibility = View.GONE
            tileSection.addView(activity.tilePreview, MainActivity.matchWidthParams())
            // The live preview (created in onCreate) shows above the hint, which then reports its state.
            tileSection.addView(activity.previewPanel, MainActivity.matchWidthParams())
            activity.tileHint = activity.createText(activity.getString(R.string.ui_main_715c9f42d2), 12f, false)
            activity.tileHint.setTextColor(activity.secondaryTextColor())
            activity.tileHint.setPadding(0, activity.dp(8), 0, activity.dp(12))
            tileSection.addView(activity.tileHint, MainActivity.matchWidthParams())
            // Four status fields alias tileHint, so text written through any of them lands in the
            // same label and the last write wins.
            activity.statusLabel = activity.tileHint
            activity.previewStatus = activity.tileHint
            activity.timerLabel = activity.tileHint
            activity.statusView = activity.tileHint
            val tileActions = LinearLayout(activity)
            activity.addToRow(tileActions, activity.createButton(activity.getString(R.string.ui_main_cb961b6c41), false, ActionClickListener(activity, 6)), false)
            activity.addToRow(tileActions, activity.createButton(activity.getString(R.string.ui_main_3d28ab41be), false, ActionClickListener(activity, 7)), true)
            tileSection.addView(tileActions, MainActivity.matchWidthParams())
            maximumSwipePage.addView(tileSection, activity.sectionParams())
            activity.controlStatus = activity.createText("", 12f, false)
            activity.controlStatus.setTextColor(activity.secondaryTextColor())
            activity.controlStatus.setPadding(activity.dp(4), activity.dp(6), activity.dp(4), activity.dp(10))
            maximumSwipePage.addView(activity.controlStatus, MainActivity.matchWidthParams())
            activity.draftStatus = activity.createText("", 12f, false)
            activity.draftStatus.setTextColor(activity.secondaryTextColor())
            maximumSwipePage.addView(activity.draftStatus, MainActivity.matchWidthParams())
            activity.retryButton = activity.createButton(activity.getString(R.string.editor_draft_retry), false, ActionClickListener(activity, 8))
            ControlUtils.addButtonRow(maximumSwipePage, activity.retryButton, false, activity.sectionParams())
            activity.applyButton = activity.createButton(activity.getString(R.string.ui_main_d22d87b4bd), true, ActionClickListener(activity, 9))
            activity.applyButton.contentDescription = activity.getString(R.string.ui_main_fa9d5ccdbf)
            ControlUtils.addButtonRow(maximumSwipePage, activity.applyButton, true, activity.sectionParams())
            // updateControlCenter runs only after every control-center field above has been
            // assigned.
            activity.updateControlCenter()

            val gestureGesturePage = activity.createPage(oldControlRoot, 4, activity.getString(R.string.ui_main_1f251c8a07))
            gestureGesturePage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.gesture_navigation)))
            val gestureNavigationCard = activity.createCard()
            gestureGesturePage.addView(gestureNavigationCard, MainActivity.matchWidthParams())
            activity.hideGestureLineSwitch = activity.addSwitchRow(
                gestureNavigationCard, activity.getString(R.string.hide_gesture_line),
                activity.getString(R.string.hide_gesture_line_summary), activity.previewConfig.hideGestureLine, SettingsToggleListener(activity, 6),
            )
            gestureGesturePage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_3771dd6baa)))
            val globalGestureCard = activity.createCard()
            gestureGesturePage.addView(globalGestureCard, MainActivity.matchWidthParams())
            // MiscConfig.load is called for each switch and again for the feature loop, so each
            // call reads the config afresh.
            activity.primarySwitch = activity.addSwitchRow(
                globalGestureCard, activity.getString(R.string.ui_main_8c2366a96d),
                activity.getString(R.string.ui_main_fbab901503), MiscConfig.load(activity).removeChainStartDialog, SettingsToggleListener(activity, 1),
            )
            gestureGesturePage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_9bed17eabd)))
            val headsUpCard = activity.createCard()
            gestureGesturePage.addView(headsUpCard, MainActivity.matchWidthParams())
            activity.secondarySwitch = activity.addSwitchRow(
                headsUpCard, activity.getString(R.string.ui_main_10045df8c9),
                activity.getString(R.string.ui_main_0c1893535c), MiscConfig.load(activity).screenshotClipboardEnabled, SettingsToggleListener(activity, 2),
            )
            gestureGesturePage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_240e63fd16)))
            val miscHint = activity.createText(activity.getString(R.string.ui_main_cde09a7a38), 12f, false)
            miscHint.setTextColor(activity.secondaryTextColor())
            gestureGesturePage.addView(miscHint, MainActivity.matchWidthParams())
            val miscConfig = MiscConfig.load(activity)
            var miscPageCard: LinearLayout? = null
            var currentSection = 0
            // Cards are grouped by adjacent section titles. FeatureToggle.values() must keep features of
            // one section together, or a repeated title opens a second card. Starting at 0, which
            // is never a valid resource id, ensures the first feature always opens a card.
            for (feature in FeatureToggle.values()) {
                val section = feature.sectionTitle
                // a new card starts whenever the section title changes
                if (section != currentSection) {
                    gestureGesturePage.addView(ControlUtils.createTitleView(activity, activity.getString(section)))
                    miscPageCard = activity.createCard()
                    gestureGesturePage.addView(miscPageCard, MainActivity.matchWidthParams())
                }
                // Each switch starts checked when securityCenterItems contains its feature, and
                // the control is stored in featureSwitches under that feature.
                val control = activity.addSwitchRow(
                    miscPageCard, activity.getString(feature.title), activity.getString(feature.summary),
                    miscConfig.securityCenterItems.contains(feature), FeatureToggleListener(2, activity, feature),
                )
                activity.featureSwitches[feature] = control
                // SCREEN_ON_TIME alone gets a slider right under its switch in the same card,
                // ranging 1 to 60 and starting at the stored precision.
                if (feature == FeatureToggle.SCREEN_ON_TIME) {
                    val title = activity.getString(R.string.ui_main_7390e5e477)
                    val summary = activity.getString(R.string.ui_main_d7c3ef9a57)
                    val timing = miscConfig.screenOnTimePrecisionMinutes
                    val unit = activity.getString(R.string.ui_main_5b0acd185d)
                    val listener = SettingsToggleListener(activity, 7)
                    activity.screenOnSlider = ControlUtils.addSliderRow(
                        miscPageCard, title, summary,
                        1, 60, timing, unit, ItemSelectAction2(5, activity, listener),
                    )
                }
                // Updating the section after the row makes the next feature compare against this
                // feature's title.
                currentSection = section
            }

            val aboutPage = activity.createPage(oldControlRoot, 5, activity.getString(R.string.ui_main_7debf9cb03))
            aboutPage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_3b3dedd8c5)))
            val navigationCard = activity.createCard()
            aboutPage.addView(navigationCard, MainActivity.matchWidthParams())
            activity.navIndicator = View(activity)
            val navTitle = ValueTextView(activity)
            activity.navTitle = navTitle
            navTitle.text = activity.getString(R.string.ui_main_8872ba182f)
            val navSubtitle = ValueTextView(activity)
            activity.navSubtitle = navSubtitle
            val titleView: View = activity.navTitle
            val indicatorView: View = activity.navIndicator
            val slidingLabels = LinearLayout(navigationCard.context)
            slidingLabels.orientation = LinearLayout.VERTICAL
            // Title and subtitle are hidden and zero-sized yet still handed to d0.m_2 with the
            // indicator; the g1_2 view added below is the visible part of these labels.
            titleView.visibility = View.GONE
            navSubtitle.visibility = View.GONE
            slidingLabels.addView(titleView, LinearLayout.LayoutParams(0, 0))
            slidingLabels.addView(navSubtitle, LinearLayout.LayoutParams(0, 0))
            val context = navigationCard.context
            val slidingContent = d0.m_2(titleView, navSubtitle, indicatorView, 2)
            val bottomBarContent = t0.f_2(1370301990, true, slidingContent)
            val bottomBarDivider = g1_2(context)
            bottomBarDivider.id = View.generateViewId()
            bottomBarDivider.setViewCompositionStrategy(p1_2.f)
            val bottomBarBackdrop = ComposeLambda3(bottomBarContent, 3, 0.toByte())
            bottomBarDivider.setContent(
                t0.f_2(
                    1857917019, true, bottomBarBackdrop,
                ),
            )
            slidingLabels.addView(bottomBarDivider, LinearLayout.LayoutParams(-1, -2))
            navigationCard.addView(slidingLabels, LinearLayout.LayoutParams(-1, -2))
            activity.addDivider(navigationCard)
            val launcherCard = LinearLayout(activity)
            launcherCard.orientation = LinearLayout.VERTICAL
            launcherCard.setPadding(activity.dp(20), activity.dp(4), activity.dp(18), activity.dp(8))
            navigationCard.addView(launcherCard, MainActivity.matchWidthParams())
            val hideIconTitle = activity.getString(R.string.hide_launcher_icon)
            val hideIconSummary = activity.getString(R.string.hide_launcher_icon_summary)
            // The switch starts checked when the launcher component is disabled: 2, 3 and 4 are
            // PackageManager's DISABLED, DISABLED_USER and DISABLED_UNTIL_USED states, while
            // default (0) and enabled (1) leave it off.
            val componentEnabledSetting = activity.packageManager.getComponentEnabledSetting(
                ComponentName(activity.packageName, "com.xtjm.fusionstatusbar.LauncherActivity"),
            )
            activity.hideLauncherIconSwitch = activity.addSwitchRow(
                launcherCard,
                hideIconTitle, hideIconSummary,
                componentEnabledSetting == 2 || componentEnabledSetting == 3 || componentEnabledSetting == 4,
                SettingsToggleListener(activity, 3),
            )
            (activity.hideLauncherIconSwitch.parent as ViewGroup).getChildAt(0).layoutParams.height = -2
            aboutPage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_3c4065adbc)))
            val styleInfoCard = activity.createCard()
            aboutPage.addView(styleInfoCard, MainActivity.matchWidthParams())
            activity.localeSelector = activity.addChoiceRow(
                styleInfoCard, activity.getString(R.string.app_language_title),
                activity.resources.getStringArray(R.array.app_language_names), ControlUtils.getAppLocaleIndex(activity), ActivityIntConsumer(activity, 1),
            )
            activity.addDivider(styleInfoCard)
            // floating_navigation defaults to true here and again when the navigation host is
            // created below, so the switch and the bar agree when nothing is stored.
            activity.floatingNavigationSwitch = activity.addSwitchRow(
                styleInfoCard, activity.getString(R.string.ui_main_91ab2e741b), "",
                activity.getSharedPreferences("app_appearance", Context.MODE_PRIVATE).getBoolean("floating_navigation", true),
                SettingsToggleListener(activity, 4),
            )
            aboutPage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_b6f86d3938)))
            val layoutInfoCard = activity.createCard()
            aboutPage.addView(layoutInfoCard, MainActivity.matchWidthParams())
            MainActivity.addInfoRow(layoutInfoCard, activity.getString(R.string.ui_main_01f2c16cda), Build.MANUFACTURER + "  " + Build.MODEL)
            activity.addDivider(layoutInfoCard)
            MainActivity.addInfoRow(
                layoutInfoCard, activity.getString(R.string.ui_main_1a1f6dff78),
                "Android " + Build.VERSION.RELEASE + "  \u00b7  API " + Build.VERSION.SDK_INT,
            )
            aboutPage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_bed172efc9)))
            val projectInfoCard = activity.createCard()
            aboutPage.addView(projectInfoCard, MainActivity.matchWidthParams())
            MainActivity.addInfoRow(
                projectInfoCard, "FusionStatusBar",
                activity.getString(R.string.about_project_version, "0.5.39", 253),
            )
            activity.addDivider(projectInfoCard)
            activity.addActionRow(
                projectInfoCard, activity.getString(R.string.about_project_repository),
                "https://code.example/statusbar-project", ActionClickListener(activity, 1),
            )
            activity.addDivider(projectInfoCard)
            activity.addActionRow(
                projectInfoCard, activity.getString(R.string.about_miuix_credit),
                activity.getString(R.string.about_miuix_summary), ActionClickListener(activity, 2),
            )
            aboutPage.addView(ControlUtils.createTitleView(activity, activity.getString(R.string.ui_main_0846bb3699)))
            val backupMaintenanceCard = activity.createCard()
            aboutPage.addView(backupMaintenanceCard, MainActivity.matchWidthParams())
            activity.addActionRow(backupMaintenanceCard, activity.getString(R.string.editor_backup_export), activity.getString(R.string.editor_backup_export_summary), ActionClickListener(activity, 3))
            activity.addDivider(backupMaintenanceCard)
            activity.addActionRow(backupMaintenanceCard, activity.getString(R.string.editor_backup_import), activity.getString(R.string.editor_backup_import_summary), ActionClickListener(activity, 4))
            activity.addDivider(backupMaintenanceCard)
            activity.addActionRow(backupMaintenanceCard, activity.getString(R.string.editor_backup_undo), activity.getString(R.string.editor_backup_undo_summary), ActionClickListener(activity, 5))
            activity.addDivider(backupMaintenanceCard)
            activity.addActionRow(backupMaintenanceCard, activity.getString(R.string.restart_desktop), activity.getString(R.string.restart_desktop_summary), ActionClickListener(activity, 0))
                .getChildAt(0).layoutParams.height = -2
            activity.addDivider(backupMaintenanceCard)
            // The restart and export rows receive the legacy buttons hidden above, through
            // ClickForwarder.
            activity.addActionRow(backupMaintenanceCard, activity.getString(R.string.restart_systemui), activity.getString(R.string.ui_main_f1b4d5750c), ClickForwarder(oldRestartButton, 0))
            activity.addDivider(backupMaintenanceCard)
            // Comparing with true makes a null result read as off.
            activity.loggingSwitch = activity.addSwitchRow(
                backupMaintenanceCard, activity.getString(R.string.module_logging), "",
                ModuleSettings.isLoggingEnabled(activity) == true, SettingsToggleListener(activity, 5),
            )
            activity.addDivider(backupMaintenanceCard)
            activity.addActionRow(backupMaintenanceCard, activity.getString(R.string.export_logs), activity.getString(R.string.ui_main_16ffe4d1e6), ClickForwarder(oldExportButton, 1))
            activity.addDivider(backupMaintenanceCard)
            activity.addActionRow(backupMaintenanceCard, activity.getString(R.string.reset_settings), activity.getString(R.string.ui_main_4fb9a43221), SettingsClickListener(activity, 6))

            val floatingBottomBar = LinearLayout(activity)
            floatingBottomBar.gravity = Gravity.CENTER
            floatingBottomBar.setPadding(activity.dp(6), activity.dp(4), activity.dp(6), activity.dp(4))
            val pill = MainActivity.roundedBackground(activity.cardColor(), activity.dp(36))
            pill.setStroke(activity.dp(1), Color.parseColor(if (activity.isDarkTheme()) "#FF3A3A3D" else "#FFE6E8EB"))
            floatingBottomBar.background = pill
            floatingBottomBar.elevation = activity.dp(12).toFloat()
            val navigationIcons = intArrayOf(
                android.R.drawable.ic_menu_view, android.R.drawable.ic_menu_edit,
                android.R.drawable.ic_popup_reminder, android.R.drawable.ic_menu_view, android.R.drawable.ic_menu_more,
                android.R.drawable.ic_menu_manage,
            )
            val iconDescriptions = arrayOf(
                activity.getString(R.string.ui_main_65fdeb927b), activity.getString(R.string.ui_main_f90aa1fc7e),
                activity.getString(R.string.ui_main_c99b62d26b), activity.getString(R.string.ui_control_card_control_center),
                activity.getString(R.string.ui_main_1f251c8a07), activity.getString(R.string.ui_main_7debf9cb03),
            )
            // The loop runs over activity.pages while both arrays hold six entries, so pages must
            // not hold more than six or the lookups go out of bounds; each item's listener gets
            // its page index.
            for (index in 0 until activity.pages.size) {
                val item = LinearLayout(activity)
                item.orientation = LinearLayout.VERTICAL
                item.gravity = Gravity.CENTER
                item.contentDescription = iconDescriptions[index]
                val icon = ImageView(activity)
                icon.setImageResource(navigationIcons[index])
                item.addView(icon, LinearLayout.LayoutParams(activity.dp(23), activity.dp(23)))
                val label = activity.createText(iconDescriptions[index], 11f, false)
                label.gravity = Gravity.CENTER
                val labelParams = MainActivity.matchWidthParams()
                labelParams.topMargin = activity.dp(5)
                item.addView(label, labelParams)
                item.setOnClickListener(ActivityClickListener(activity, index))
                activity.navItems[index] = item
                floatingBottomBar.addView(item, LinearLayout.LayoutParams(0, -1, 1f))
            }
            val bottomBarParams = FrameLayout.LayoutParams(-1, activity.dp(68), Gravity.BOTTOM)
            bottomBarParams.leftMargin = activity.dp(18)
            bottomBarParams.rightMargin = activity.dp(18)
            bottomBarParams.bottomMargin = activity.dp(16)
            // This floating bar stays hidden. The NavigationHost view added below is the one shown.
            floatingBottomBar.visibility = View.GONE
            miuixContainer.addView(floatingBottomBar, bottomBarParams)
            // NavigationHost gets the activity with code 0 and starts in the floating mode stored
            // in preferences.
            activity.navigationState = NavigationHost(activity, ActivityIntConsumer(activity, 0))
            activity.navigationState.setFloating(
                activity.getSharedPreferences("app_appearance", Context.MODE_PRIVATE).getBoolean("floating_navigation", true),
            )
            val bottomBar = activity.navigationState
            val heightListener = ItemSelectAction2(4, activity, oldControlRoot)
            val barView = bottomBar.container
            // panel is set before the check, so a bar already laid out reports at once: its height
            // plus dpToPx(8); if that returns 24, a 150 px bar reports 174.
            bottomBar.panel = heightListener
            // report the current height right away when the bar is already laid out
            if (barView.height > 0) {
                val listener = bottomBar.panel
                if (listener != null) {
                    val height = barView.height
                    listener.accept(bottomBar.dpToPx(8) + height)
                }
            }
            miuixContainer.addView(activity.navigationState.container, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
            // Page 0 is selected only on the redesigned path; saved state may move it below.
            activity.selectPage(0)
            activity.refreshControls()
        }
        // bindConfig runs for both layouts.
        activity.bindConfig()
        // The saved page and scroll offset default to 0; the scroll is posted on the ScrollView
        // rather than set now, and skipped when no scrollView was assigned.
        if (saved != null) {
            activity.selectPage(saved.getInt("selected_page", 0))
            val scrollY = saved.getInt("selected_page_scroll", 0)
            val scrollView = activity.scrollView
            if (scrollView != null) {
                scrollView.post(h0.f_2(activity, scrollY, 4))
            }
        }
        // initialized is set only after the config has been bound.
        activity.initialized = true
        if ((activity.taskHost.state as ControlHolder).hasDraft()) {
            Toast.makeText(activity, R.string.editor_draft_restored, Toast.LENGTH_SHORT).show()
        }
        // The loading view is removed after this refresh; a null parent would make the cast throw,
        // and the ready flag keeps this step from running twice.
        activity.refreshControls()
        (activity.loadingView.parent as ViewGroup).removeView(activity.loadingView)
        activity.loadingView = null
        // A pendingState stored on the activity replaces the saved bundle for the language step,
        // and the field is cleared either way.
        val pendingState = activity.pendingState
        if (pendingState != null) {
            saved = pendingState
        }
        activity.pendingState = null
        if (saved != null) {
            val index = saved.getInt("pending_app_language", -1)
            val config = saved.getBundle("pending_app_language_config")
            // Only an index inside LANGUAGE_TAGS with a config bundle restores a pending language
            // change; the default -1 skips it, and so does an index equal to the array size.
            if (index >= 0 && index < ControlUtils.LANGUAGE_TAGS.size && config != null) {
                // The draft is read from the bundle with the current layout plan put back, and
                // request is taken from it before any style change.
                var draft = BlurSettings.fromBundle(config).withLayoutData(activity.previewConfig.blurSettings.layoutPlan)
                val request = draft.layoutPlan
                // With publication pending, request becomes publishedLayout and submittedLayout
                // comes from its own bundle if present, else equals request; without it, the draft
                // is passed through withStyle with the current blur settings.
                if (saved.getBoolean("pending_app_language_publication", false)) {
                    activity.publishedLayout = request
                    val submit = saved.getBundle("pending_app_language_submitted_draft")
                    activity.submittedLayout = if (submit != null) BlurSettings.fromBundle(submit).layoutPlan else request
                } else {
                    draft = draft.withStyle(activity.previewConfig.blurSettings)
                }
                activity.pendingLanguage = index
                val languageSpinner = activity.localeSelector
                if (languageSpinner != null) {
                    // The language selector stays disabled while the pending language is applied.
                    languageSpinner.isEnabled = false
                }
                // applyDraft runs first, then applyPendingLanguage, with pendingLanguage already
                // set.
                activity.applyDraft(draft)
                activity.applyPendingLanguage()
            }
        }
        // A stored result is handed on only while the holder is open and the activity alive; the
        // listener is cleared before dispatch so it is delivered at most once, and a closed holder
        // or dead activity leaves it stored.
        if (!holder.closed) {
            if (!activity.isDestroyed && !activity.isFinishing) {
                val handoff = holder.listener
                holder.listener = null
                if (handoff == null) {
                    return
                }
                // data is cast to Intent?, so a missing intent is passed on as null.
                activity.resultDispatcher().dispatch(handoff.requestCode, handoff.resultCode, handoff.data as Intent?)
            }
            return
        }
    }
}
