// Stand-in for androidx.compose.runtime.ComposerImpl: a plain composer that runs every group, keeps remembered values by position in each group, and runs effects after the composition.
package l0;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;

public final class t_2 extends Composer implements compose.ComposeComposer, runtime.UiComposer {
    /** inserting: true while the current group is composed for the first time. */
    public boolean S;
    /** compoundKeyHash of the current group. */
    public long T;
    /** Nodes started so far in the current group. */
    public int l;
    /** Reader position in the current group: g = next slot, h = slot count, i = next slot. */
    public final j2_2 G = new j2_2(this);
    /** Changes for an applier; this composer applies none. */
    public final m0.b_2 M = new m0.b_2();
    /** The slot list of the current group. */
    public ArrayList<Object> s;
    /** A deactivation is pending until the reader reaches slot z (-1: none). */
    public boolean y;
    public int z = -1;

    private final w4.e_2 content;
    private final android.view.View view;
    private final Group root = new Group(0, false);
    private final ArrayList<Frame> stack = new ArrayList<>();
    private final ArrayList<Runnable> effects = new ArrayList<>();
    private Group current = root;
    private q1_2 locals = q1_2.a;
    private f5.v_2 effectScope;
    private boolean composing;
    private boolean scheduled;
    private boolean disposed;

    private t_2(android.view.View view, w4.e_2 content) {
        this.view = view;
        this.content = content;
        this.slotTable = new runtime.SlotTable(this);
    }

    /**
     * Composes content in a new composition (the entry point of the ComposeView stand-in). When
     * view is not null, the locals of a composition in that view are provided (z1.l0_2.b).
     */
    public static t_2 compose(android.view.View view, w4.e_2 content) {
        t_2 composer = new t_2(view, content);
        composer.recompose();
        return composer;
    }

    /** Composes content in a new composition with no view. */
    public static t_2 compose(w4.e_2 content) {
        return compose(null, content);
    }

    /** Runs the whole content again; remembered values stay where they were, then effects run. */
    public void recompose() {
        if (disposed || composing) {
            return;
        }
        composing = true;
        try {
            stack.clear();
            current = root;
            S = root.fresh;
            inserting = S;
            root.fresh = false;
            hash(0L);
            l = 0;
            begin(root);
            locals = q1_2.a;
            if (view != null) {
                locals = locals.b(z1.l0_2.b(view));
            }
            content.g(this, 1);
            while (!stack.isEmpty()) {
                end();
            }
            finish(root);
        } finally {
            composing = false;
        }
        runEffects();
    }

    /** Forgets every remembered value (disposing effects) and cancels the effects' scope. */
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        forgetGroup(root);
        root.children.clear();
        root.slots.clear();
        runEffects();
        if (effectScope != null) {
            f5.y_2.c(effectScope, null);
        }
    }

    /** Asks for a recomposition on the main thread (invalidate). */
    final void invalidate() {
        if (scheduled || disposed) {
            return;
        }
        scheduled = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            scheduled = false;
            recompose();
        });
    }

    /** Runs block after the current composition (or now, when none is running). */
    final void after(Runnable block) {
        effects.add(block);
        if (!composing) {
            runEffects();
        }
    }

    /** The coroutine scope that LaunchedEffect blocks run in. */
    final f5.v_2 scope() {
        if (effectScope == null) {
            effectScope = (f5.v_2) u_2.k(this);
        }
        return effectScope;
    }

    private void runEffects() {
        while (!effects.isEmpty()) {
            effects.remove(0).run();
        }
    }

    // ---- groups ----

    /** A group: its slots by position and its child groups by key (order: as last composed). */
    public static final class Group {
        public final int key;
        public final boolean node;
        boolean fresh = true;
        public final ArrayList<Object> slots = new ArrayList<>();
        final HashMap<Object, Group> children = new HashMap<>();
        public final ArrayList<Group> order = new ArrayList<>();
        final HashMap<Object, Integer> seen = new HashMap<>();
        int cursor;
        v1_2 scope;

        Group(int key, boolean node) {
            this.key = key;
            this.node = node;
        }
    }

    private static final class Frame {
        final Group parent;
        final long hash;
        final boolean inserting;
        final int nodes;

        Frame(Group parent, long hash, boolean inserting, int nodes) {
            this.parent = parent;
            this.hash = hash;
            this.inserting = inserting;
            this.nodes = nodes;
        }
    }

    /** The root group, for the slot table. */
    public final Group root() {
        return root;
    }

    private void reader() {
        G.g = current.cursor;
        G.h = current.slots.size();
        G.i = current.cursor;
    }

    private void hash(long value) {
        T = value;
        compoundKeyHash = value;
        keyHash = value;
    }

    private void begin(Group group) {
        group.cursor = 0;
        group.seen.clear();
        group.order.clear();
        current = group;
        s = group.slots;
        reader();
    }

    private void start(int key, Object data, boolean node) {
        Group parent = current;
        Object base = data == null ? (Object) key : Arrays.asList(key, data);
        Object id = Arrays.asList(base, parent.seen.merge(base, 1, Integer::sum));
        stack.add(new Frame(parent, T, S, node ? l + 1 : l));
        Group group = parent.children.get(id);
        if (group == null) {
            group = new Group(key, node);
            parent.children.put(id, group);
        }
        parent.order.add(group);
        S = S || group.fresh;
        inserting = S;
        group.fresh = false;
        hash(Long.rotateLeft(T, 3) ^ key ^ (data == null ? 0 : data.hashCode()));
        l = 0;
        begin(group);
    }

    private void end() {
        if (stack.isEmpty()) {
            return;
        }
        finish(current);
        Frame frame = stack.remove(stack.size() - 1);
        current = frame.parent;
        s = current.slots;
        hash(frame.hash);
        S = frame.inserting;
        inserting = S;
        l = frame.nodes;
        reader();
    }

    /** Drops the slots and child groups this pass did not reach. */
    private void finish(Group group) {
        while (group.slots.size() > group.cursor) {
            forget(group.slots.remove(group.slots.size() - 1));
        }
        if (group.children.size() > group.order.size()) {
            IdentityHashMap<Group, Boolean> reached = new IdentityHashMap<>();
            for (Group child : group.order) {
                reached.put(child, Boolean.TRUE);
            }
            group.children.values().removeIf(child -> {
                if (reached.containsKey(child)) {
                    return false;
                }
                forgetGroup(child);
                return true;
            });
        }
    }

    private void forgetGroup(Group group) {
        for (Object slot : group.slots) {
            forget(slot);
        }
        for (Group child : group.children.values()) {
            forgetGroup(child);
        }
    }

    private void forget(Object slot) {
        if (slot instanceof Effect) {
            effects.add(((Effect) slot)::forget);
        }
    }

    private Object nextSlot() {
        Group group = current;
        Object value;
        if (group.cursor < group.slots.size()) {
            value = group.slots.get(group.cursor);
        } else {
            group.slots.add(o_2.a);
            value = o_2.a;
        }
        group.cursor++;
        reader();
        return value;
    }

    private void setSlot(Object value) {
        Group group = current;
        if (group.cursor == 0) {
            nextSlot();
        }
        Object old = group.slots.set(group.cursor - 1, value);
        if (old != value) {
            forget(old);
        }
    }

    private boolean changedSlot(Object value, boolean identity) {
        Object old = nextSlot();
        boolean different = old == o_2.a || (identity ? old != value : !Objects.equals(old, value));
        if (different) {
            setSlot(value);
        }
        return different;
    }

    // ---- effects kept in slots ----

    /** A LaunchedEffect (kind 0) or DisposableEffect (kind 1) kept in a slot. */
    static final class Effect {
        final int kind;
        final Object block;
        Object handle;
        boolean forgotten;

        Effect(int kind, Object block) {
            this.kind = kind;
            this.block = block;
        }

        void start(t_2 composer) {
            if (forgotten) {
                return;
            }
            if (kind == 0) {
                handle = f5.y_2.q(composer.scope(), null, (w4.e_2) block, 3);
            } else {
                handle = ((w4.c_2) block).h(new k0());
            }
        }

        void forget() {
            forgotten = true;
            if (handle instanceof f5.u0_2) {
                ((f5.u0_2) handle).a(null);
            } else if (handle instanceof k0.Result) {
                ((k0.Result) handle).dispose();
            }
            handle = null;
        }
    }

    /** Keeps an effect of the given kind under keys; starts it after the composition when a key changed. */
    final void effect(int kind, Object[] keys, Object block) {
        boolean changed = false;
        for (Object key : keys) {
            changed |= f(key);
        }
        Object slot = L();
        if (changed || slot == o_2.a) {
            Effect effect = new Effect(kind, block);
            g0(effect);
            effects.add(() -> effect.start(this));
        }
    }

    /** Provides values to the composition locals while block runs. */
    final void provide(runtime.ProvidedValue[] values, Runnable block) {
        q1_2 saved = locals;
        locals = locals.b(values);
        try {
            block.run();
        } finally {
            locals = saved;
        }
    }

    // ---- the members the files call (obfuscated names) ----

    /** startRestartGroup */
    public final void X(int key) {
        start(key, null, false);
    }

    /** endRestartGroup: the scope of the group just ended. */
    public final v1_2 r() {
        Group group = current;
        if (group.scope == null) {
            group.scope = new v1_2(this);
        }
        v1_2 scope = group.scope;
        end();
        return scope;
    }

    /** startReplaceGroup */
    public final void W(int key) {
        start(key, null, false);
    }

    /** startMovableGroup(key, dataKey): the group is found again by its data key. */
    public final void S(int key, int kind, Object dataKey, Object data) {
        start(key, dataKey, false);
    }

    /** startReusableGroup with the given data key. */
    public final void Y(Object dataKey) {
        start(207, dataKey, false);
    }

    /** startDefaults */
    public final void T() {
        start(-127, null, false);
    }

    /** endDefaults */
    public final void q() {
        end();
    }

    /** getDefaultsInvalid: defaults are always recomputed, as no group is skipped. */
    public final boolean y() {
        return true;
    }

    /** end(isNode) of any group. */
    public final void p(boolean node) {
        end();
    }

    /** startReusableNode */
    public final void Z() {
        start(125, null, true);
    }

    /** createNode(factory): no node tree is built. */
    public final void k(Object factory) {
    }

    /** useNode */
    public final void j0() {
    }

    /** shouldExecute(force, changed): every group runs. */
    public final boolean O(int force, boolean changed) {
        return true;
    }

    /** skipToGroupEnd: keeps the rest of the group's slots and children as they are. */
    public final void R() {
        Group group = current;
        group.cursor = group.slots.size();
        group.order.clear();
        group.order.addAll(group.children.values());
        reader();
    }

    /** skipCurrentGroup */
    public final void Q() {
    }

    /** rememberedValue: the next slot, Empty (l0.o_2.a) when it was never written. */
    public final Object L() {
        return nextSlot();
    }

    /** updateRememberedValue: writes the slot just read. */
    public final void g0(Object value) {
        setSlot(value);
    }

    /** changed(Object) */
    public final boolean f(Object value) {
        return changedSlot(value, false);
    }

    /** changedInstance(Object) */
    public final boolean h(Object value) {
        return changedSlot(value, true);
    }

    /** changed(boolean) */
    public final boolean g(boolean value) {
        return changedSlot(value, false);
    }

    /** changed(long) */
    public final boolean e(long value) {
        return changedSlot(value, false);
    }

    /** changed(int) */
    public final boolean d(int value) {
        return changedSlot(value, false);
    }

    /** changed(float) */
    public final boolean c(float value) {
        return changedSlot(value, false);
    }

    /** consume(local): the provided value, or the local's default. */
    public final Object j(Object local) {
        return locals.c((d0_2) local);
    }

    /** currentCompositionLocalMap */
    public final q1_2 l() {
        return locals;
    }

    // ---- the same members under the names the other composer types use ----

    @Override
    public boolean shouldExecute(int force, boolean changed) {
        return O(force, changed);
    }

    @Override
    public boolean shouldRender(int force, boolean changed) {
        return O(force, changed);
    }

    @Override
    public boolean shouldRun(int force, boolean changed) {
        return O(force, changed);
    }

    @Override
    public void skipToGroupEnd() {
        R();
    }

    @Override
    public void skipGroup() {
        R();
    }

    @Override
    public boolean changed(Object value) {
        return f(value);
    }

    @Override
    public boolean hasChanged(Object value) {
        return f(value);
    }

    @Override
    public boolean changedInstance(Object value) {
        return h(value);
    }

    @Override
    public boolean changedInt(int value) {
        return d(value);
    }

    @Override
    public boolean changedFlag(boolean value) {
        return g(value);
    }

    @Override
    public Object rememberedValue() {
        return L();
    }

    @Override
    public Object readSlot() {
        return L();
    }

    @Override
    public void updateRememberedValue(Object value) {
        g0(value);
    }

    @Override
    public void writeSlot(Object value) {
        g0(value);
    }

    @Override
    public Object consume(Object local) {
        return j(local);
    }

    @Override
    public Object current(Object local) {
        return j(local);
    }

    @Override
    public q1_2 currentCompositionLocalMap() {
        return l();
    }

    @Override
    public q1_2 currentLocals() {
        return l();
    }

    @Override
    public q1_2 currentLocalMap() {
        return l();
    }

    @Override
    public q1_2 currentScope() {
        return l();
    }

    @Override
    public void startRestartGroup(int key) {
        X(key);
    }

    @Override
    public v1_2 endRestartGroup() {
        return r();
    }

    @Override
    public void startReplaceGroup(int key) {
        W(key);
    }

    @Override
    public void end(boolean node) {
        p(node);
    }

    @Override
    public void endGroup(boolean node) {
        p(node);
    }

    @Override
    public void startNode() {
        Z();
    }

    @Override
    public void startReusableNode() {
        Z();
    }

    @Override
    public void createNode(Object factory) {
        k(factory);
    }

    @Override
    public void useNode() {
        j0();
    }

    @Override
    public void startDefaults() {
        T();
    }

    @Override
    public void endDefaults() {
        q();
    }

    @Override
    public boolean getDefaultsInvalid() {
        return y();
    }

    @Override
    public List traceData() {
        return slotTable.a();
    }
}
