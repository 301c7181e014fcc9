/*
 * Runs one of several zero-argument actions chosen by an integer kind code. Each instance holds a
 * kind and a target, and invoke casts the target to the type that kind expects, then either
 * returns a value or performs a side effect. The results vary by kind: a side-effect kind returns
 * Unit or true, and a query kind returns the fetched object or null. Kinds 0 to 27 have their own
 * branches, and any other kind falls to the lifecycle registration branch. Instances share no
 * state beyond their two fields.
 */
package app.cyrebex

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.graphics.Shader
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.t_2
import androidx.lifecycle.y_2
import app.channel.EmptyResult
import app.channel.ResultSlot
import app.compat.ActivityOptionsUtil
import app.controls.HoldGestureNode
import app.controls.SliderControlView
import app.controls.SliderKeys
import app.flow.SourceFlow
import app.geometry.PackedRect
import app.geometry.PackedSize
import app.graphics.ShaderHolder
import app.graphics.ShaderSource
import app.input.InputTarget
import app.input.ViewBridge
import app.interop.ViewRef
import app.items.ItemList
import app.lifecycle.LifecycleCallback
import app.lifecycle.LifecycleHost
import app.modifier.ModifierNode
import app.motion.Velocity2D
import app.navbar.NavBarNode
import app.nodes.BoundedNode
import app.nodes.NodeBounds
import app.nodeutil.NodeUtils
import app.owner.RootOwner
import app.saveable.SaveableEntry
import app.saveable.SaveableRegistry
import app.slider.SliderSource
import app.snapshot.ScopeMap
import app.snapshot.StateObserver
import app.span.ShaderSpan
import app.statusbar.ObservableSeekBar
import app.statusbar.ConditionCheck
import app.statusbar.ControlChildView
import app.status.SliderStatus
import app.text.TextController
import app.preset.PresetContext
import app.textmenu.TextContextMenuData
import app.toggle.ToggleNode
import app.util.FlowValues

/**
 * Merged zero-argument lambdas; [kind] selects which body runs against [target].
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Function0<Any?>, functions.Function0 {

    /**
     * The value argument is ignored, and kind 19 is fixed, so invoke reads the shader from the
     * source cast to ShaderHolder.
     */
    constructor(source: ShaderSource, value: Long) : this(19, source)

    /**
     * A target that does not match the type its kind expects fails with ClassCastException, so the
     * kind and target must be paired correctly at construction.
     */
    override fun invoke(): Any? = when (kind) {
        // A new controller is built on every call; nothing is cached between invocations.
        0  -> BackCallbackController(target as BackInvokeRegistry)
        1  -> target as ViewParent
        2  -> (target as RootOwner).root()
        3  -> {
            (target as PresetContext).close()
            Unit
        }
        4  -> {
            val actionIntent = (target as RemoteAction).actionIntent
            // From API 34 the intent is sent with an options bundle. A cancelled intent is only
            // logged.
            try {
                if (Build.VERSION.SDK_INT >= 34) {
                    actionIntent.send(ActivityOptionsUtil.prepare(ActivityOptions.makeBasic()).toBundle())
                } else {
                    actionIntent.send()
                }
            } catch (e: PendingIntent.CanceledException) {
                Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
            }
            Unit
        }
        5  -> {
            val node: ModifierNode = target as BoundedNode
            // A detached node yields TextContextMenuData.EMPTY instead of computing bounds from
            // it.
            if (node.attached) NodeBounds.compute(node) else TextContextMenuData.EMPTY
        }
        // The service is looked up from the bridged view's context on each call rather than kept.
        6  -> ((target as ViewBridge).view as View).context.getSystemService("input_method") as InputMethodManager
        // The false argument creates the connection without full-editor support.
        7  -> BaseInputConnection((target as InputTarget).view, false)
        8  -> {
            val navBar = target as NavBarNode
            // The pending update is cleared before layout, placement and drawing are invalidated,
            // and true is returned to report the work as done.
            navBar.pendingUpdate = null
            NodeUtils.invalidateLayout(navBar)
            NodeUtils.invalidatePlacement(navBar)
            NodeUtils.invalidateDrawing(navBar)
            true
        }
        9  -> {
            ((target as ViewRef).owner as ControlChildView).performClick()
            Unit
        }
        10 -> {
            val seekBar = target as ObservableSeekBar
            // With no listener attached, the safe call makes this a no-op that still returns Unit.
            seekBar.changeListener?.onStopTrackingTouch(seekBar)
            Unit
        }
        11 -> {
            (target as LinearLayout).performClick()
            Unit
        }
        12 -> {
            (target as Button).performClick()
            Unit
        }
        13 -> {
            (target as ImageButton).performClick()
            Unit
        }
        14 -> {
            (target as y_2).run()
            true
        }
        15 -> {
            (target as ConditionCheck).getAsBoolean()
            true
        }
        16 -> FlowValues.of((target as SourceFlow).current())
        17 -> {
            val holdGesture = target as HoldGestureNode
            // The lookup may yield null; the model is then cleared too, so sliderView and model
            // never disagree.
            val sliderView = NodeUtils.lookup(holdGesture, SliderKeys.CURRENT) as SliderControlView?
            holdGesture.sliderView = sliderView
            holdGesture.model = if (sliderView != null) sliderView.getModel() else null
            Unit
        }
        18 -> {
            val current = (target as ResultSlot).current()
            (if (current is EmptyResult) null else current) as Velocity2D?
        }
        19 -> (target as ShaderSource as ShaderHolder).shader
        20 -> (target as TextController).snapshot().value
        21 -> {
            val span = target as ShaderSpan
            val size = span.color
            val shader: Shader?
            // 9205357640488583168L is the packed value of an unspecified size
            if ((size.value as f1.e_2).a == 9205357640488583168L || PackedSize.isEmpty((size.value as f1.e_2).a)) {
                shader = null
            } else {
                val holder = span.brush
                val packed = (size.value as f1.e_2).a
                shader = holder.b(packed)
            }
            shader
        }
        22 -> target as PackedRect
        23 -> {
            val source = target as SliderSource
            val idle = SliderStatus.IDLE
            val empty = ItemList.EMPTY
            // All three states are reset together, and items and selectedItems receive the same
            // EMPTY instance.
            source.status.value = idle
            source.items.value = empty
            source.selectedItems.value = empty
            Unit
        }
        24 -> {
            val toggle = target as ToggleNode
            // The new state is the negation of checked as read at invocation time, so two calls
            // restore the original value.
            toggle.toggleState.set(!toggle.checked)
            Unit
        }
        25 -> {
            val entry = target as SaveableEntry
            val saver = entry.saver
            // A null value throws IllegalArgumentException before the saver is reached.
            val value = entry.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(entry, value)
        }
        26 -> {
            val host = (target as SaveableRegistry).paintSink
            if (host != null) {
                // Null is returned both when there is no sink and when the sink writes nothing, so
                // callers never receive an empty bundle.
                val bundle = bundleOf()
                host.writeTo(bundle)
                if (!bundle.isEmpty) bundle else null
            } else {
                null
            }
        }
        27 -> {
            val observer = target as StateObserver
            // The body repeats while drainPending reports more work. The isNotifying flag stops a
            // callback on the same thread, which can re-enter the lock, from starting a nested
            // pass.
            do {
                synchronized(observer.lock) {
                    if (!observer.isNotifying) {
                        observer.isNotifying = true
                        try {
                            val scopeMaps = observer.scopeMaps
                            val content = scopeMaps.content
                            val size = scopeMaps.size
                            // For each scope map, onChanged is called for every invalidated scope,
                            // and the set is then cleared.
                            for (i in 0 until size) {
                                val scopeMap = content[i] as ScopeMap
                                val invalidated = scopeMap.invalidatedScopes
                                val onChanged = scopeMap.onChanged
                                val elements = invalidated.elements
                                val metadata = invalidated.metadata
                                // Example: 3 metadata words give a lastIndex of 1, so groups 0 and
                                // 1 are scanned; a single word gives -1, and the scan is skipped.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var group = 0
                                    while (true) {
                                        var slot = metadata[group]
                                        // Each metadata word covers eight one-byte slots; a byte below 0x80 marks a full slot
                                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                            // If group < lastIndex, the difference is negative,
                                            // its inverse is non-negative, and the shift gives 0,
                                            // so the count is 8. If group == lastIndex, the
                                            // inverse of 0 is -1, the shift gives 1, and the count
                                            // is 7.
                                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (j in 0 until count) {
                                                if ((slot and 0xffL) < 128L) {
                                                    // The element index is the group times eight plus
                                                    // the slot; for example, group 2, slot 3 reads
                                                    // elements[19].
                                                    onChanged(elements[(group shl 3) + j])
                                                }
                                                slot = slot shr 8
                                            }
                                            // A group with fewer than eight slots can only be the
                                            // last group, so the scan ends there.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastIndex) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // The set is cleared after its callbacks, so each invalidated
                                // scope is reported once per pass.
                                invalidated.clear()
                            }
                        } finally {
                            // The flag is reset in finally, so a throwing onChanged does not block
                            // later notification passes.
                            observer.isNotifying = false
                        }
                    }
                }
            } while (observer.drainPending())
            Unit
        }
        else -> {
            val owner = target as LifecycleHost
            // Any kind outside 0 to 27 lands here: a LifecycleCallback with kind 0 and this owner
            // is passed to a on the result of f.
            owner.f().a(LifecycleCallback(0, owner))
            Unit
        }
    }
}
