/*
 * Works by reflection, through FusionConfigUtils, on the control center's QS card controllers and
 * the host's adapter. It reads each card type's side from its controller and collects the tile
 * specs of QSCardsController cards. It also creates added QSRecords and finds which side the host
 * adapter sits on. `rebuildCardLists` and `replaceContent` write into maps owned elsewhere, and
 * they change them in place, so every holder of those maps sees the result. `items` and
 * `controllerMap` are only read here.
 */
package app.statusbar;

import hook.HookParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Liest und ersetzt per Reflection die Zuordnung der QS-Karten im MIUI-Control-Center.
 */
public final class QsCardTracker {

    /**
     * Supplies the `adapter` and the `panel` read by `isOnRightSide` and `replaceContent`.
     */
    public final HookParams host;

    /** Wird von {@link #rebuildCardLists} neu befuellt. */
    public final LinkedHashMap<Object, List<Object>> targetMap;

    /** Controller und ihre Kartenlisten. */
    public final LinkedHashMap<Object, List<Object>> controllerMap;

    /** Schluessel fuer die eigene Karte in {@link #targetMap}. */
    public final java.lang.Object qsOwner;

    /** Liefert ueber {@code create(view, added)} einen {@code QSRecord}. */
    public final Object recordFactory;

    /**
     * `collectRightOrLeft` skips any card that is not an instance of this type.
     */
    public final Class<?> cardType;

    /** {@code qsCardsController} des Besitzers, sofern er {@code createViewHolder} hat, sonst {@code null}. */
    public final java.lang.Object cardsController;

    public final boolean enabled;

    /** Controller und ihre Karten, fuer Seite und Specs. */
    public final LinkedHashMap<Object, List<Object>> items;

    public QsCardTracker(HookParams host, LinkedHashMap<Object, List<Object>> targetMap,
                         LinkedHashMap<Object, List<Object>> controllerMap,
                         Object qsOwner,
                         Object recordFactory, Class<?> cardType, boolean enabled,
                         LinkedHashMap<Object, List<Object>> items) {
        this.host = host;
        this.targetMap = targetMap;
        this.controllerMap = controllerMap;
        this.qsOwner = qsOwner;
        this.recordFactory = recordFactory;
        this.cardType = cardType;
        // Ist der Wert ein Provider, wird dessen get()-Ergebnis bevorzugt.
        Object list = FusionConfigUtils.getFieldIfPresent(qsOwner, "qsCardsController");
        if (list != null) {
            // A provider's `get()` result replaces the field value only if it is non-null and has
            // `createViewHolder`. A reflective failure keeps the field value.
            try {
                Object inner = FusionConfigUtils.invokeMethod(list, "get");
                if (inner != null && FusionConfigUtils.findCachedMethod(inner.getClass(), "createViewHolder") != null) {
                    list = inner;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // Whichever object was chosen must itself have `createViewHolder`, or `cardsController`
        // ends up null.
        if (list == null || FusionConfigUtils.findCachedMethod(list.getClass(), "createViewHolder") == null) {
            list = null;
        }
        this.cardsController = list;
        this.enabled = enabled;
        this.items = items;
    }

    /**
     * Kartentyp je Karte auf die Seite, die {@code getRightOrLeft} ihres Controllers meldet.
     */
    public LinkedHashMap<String, Boolean> collectRightOrLeft() throws ReflectiveOperationException {
        LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();
        for (Map.Entry<Object, List<Object>> entry : items.entrySet()) {
            Object value;
            try {
                // A controller without `getRightOrLeft` is skipped. Other reflective failures
                // reach the caller.
                value = FusionConfigUtils.invokeMethod(entry.getKey(), "getRightOrLeft");
            } catch (NoSuchMethodException timing) {
                value = null;
            }
            // A null or non-Boolean answer skips every card of that controller.
            if (!(value instanceof Boolean)) continue;
            boolean justLeft = (Boolean) value;
            for (Object card : entry.getValue()) {
                if (card == null || !cardType.isInstance(card)) continue;
                String control = FusionConfigUtils.resolveControlType(card);
                // Cards with an empty control type are dropped. If two controllers list the same
                // type, the later one overwrites the earlier value but keeps the first insertion
                // position.
                if (!control.isEmpty()) map.put(control, justLeft);
            }
        }
        return map;
    }

    /**
     * Erzeugt einen als hinzugefuegt markierten {@code QSRecord}.
     */
    public Object activeRecord(Object view, boolean added) throws ReflectiveOperationException {
        // `create` receives the view and `added` as given. Any result whose simple class name is
        // not QSRecord is rejected.
        Object record = FusionConfigUtils.invokeMethod(recordFactory, "create", view, added);
        if (record == null || !"QSRecord".equals(record.getClass().getSimpleName())) {
            throw new IllegalStateException("QSRecord factory returned no record");
        }
        // The record is marked added even when `added` was false.
        FusionConfigUtils.invokeMethod(record, "setAdded", true);
        return record;
    }

    /**
     * Ob der Adapter des Hosts rechts liegt.
     */
    public boolean isOnRightSide() throws ReflectiveOperationException {
        Object left = host.adapter;
        // The panel's `distributor` may be a provider. Its `get()` result is used when it is
        // non-null.
        Object qs = FusionConfigUtils.getFieldIfPresent(host.panel, "distributor");
        Object listed = null;
        if (qs != null) {
            try {
                listed = FusionConfigUtils.invokeMethod(qs, "get");
            } catch (NoSuchMethodException missing) {
                listed = null;
            }
        }
        if (listed != null) qs = listed;
        // The sides are matched by identity: the right adapter is checked first, then the left. A
        // missing method leaves null for that check. If neither matches, the result is true only
        // when `qsOwner` is not a key and a QSCardsController is present.
        if (qs != null) {
            Object right = null;
            try {
                right = FusionConfigUtils.invokeMethod(qs, "getRightAdapter");
            } catch (NoSuchMethodException missing) {
            }
            if (right == left) return true;
            right = null;
            try {
                right = FusionConfigUtils.invokeMethod(qs, "getLeftAdapter");
            } catch (NoSuchMethodException missing) {
            }
            if (right == left) return false;
        }
        // Ohne Antwort des Verteilers entscheidet die Controller-Map.
        return !controllerMap.containsKey(qsOwner) && FusionConfigUtils.containsClassName(controllerMap, "miui.systemui.controlcenter.panel.main.qs.QSCardsController");
    }

    /**
     * Setzt die eigene Karte vor die erste betroffene Liste, leert die QS-Listen-Controller
     * und entfernt {@code customCards} aus den uebrigen Listen.
     */
    public void rebuildCardLists(Object customControl, Set customCards) {
        // The new mapping is built apart and copied into `targetMap` only after the loop, so a
        // thrown exception leaves `targetMap` untouched.
        LinkedHashMap<Object, List<Object>> built = new LinkedHashMap<>();
        // `claimed` makes the owner's single-card entry appear exactly once, at the position of
        // the first controller affected.
        boolean claimed = false;
        for (Map.Entry<Object, List<Object>> entry : controllerMap.entrySet()) {
            Object controller = entry.getKey();
            String name = controller.getClass().getName();
            boolean owned = "miui.systemui.controlcenter.panel.main.qs.QSListController".equals(name)
                    || "miui.systemui.controlcenter.panel.main.qs.QSCardsController".equals(name)
                    || "miui.systemui.controlcenter.panel.main.qs.CompactQSCardController".equals(name)
                    || "miui.systemui.controlcenter.panel.main.qs.CompactQSListController".equals(name);
            // Non-QS controllers keep their cards minus `customCards`. If that removed something
            // and nothing is claimed yet, the owner's entry goes in first. For example, [A: x, y;
            // QSList] with customCards {y} becomes [owner: custom; A: x; QSList: empty].
            if (!owned) {
                ArrayList<Object> copy = new ArrayList<>();
                for (Object o : entry.getValue()) {
                    if (!customCards.contains(o)) copy.add(o);
                }
                if (!claimed && copy.size() != entry.getValue().size()) {
                    built.put(qsOwner, Collections.singletonList(customControl));
                    claimed = true;
                }
                built.put(controller, copy);
                continue;
            }
            if (!claimed) {
                built.put(qsOwner, Collections.singletonList(customControl));
                claimed = true;
            }
            // The owner's own key keeps its single-card list instead of being emptied. Re-putting
            // it would keep its earlier position anyway.
            if (controller != qsOwner) {
                built.put(controller, Collections.emptyList());
            }
        }
        // No QS list controller and no removed card means there is no place for the owner's entry.
        if (!claimed) throw new IllegalStateException("QS list owner disappeared");
        // The map is cleared and refilled rather than replaced, because other code holds the same
        // `targetMap` instance.
        this.targetMap.clear();
        this.targetMap.putAll(built);
    }

    /**
     * Ersetzt die {@code contentMap} des Adapters. Rueckgabe: 1 erledigt, 2 Benachrichtigung
     * fehlgeschlagen, 4 keine Map.
     */
    public int replaceContent(LinkedHashMap<String, Object> internals, boolean notify) {
        Object adapter = host.adapter;
        Object raw = FusionConfigUtils.getFieldIfPresent(adapter, "contentMap");
        Map<String, Object> contentMap = raw instanceof Map ? (Map<String, Object>) raw : null;
        // A missing or non-Map `contentMap`, or null `internals`, returns 4 and changes nothing.
        if (contentMap == null || internals == null) return 4;
        contentMap.clear();
        contentMap.putAll(internals);
        if (!notify) {
            return 1;
        }
        // Result 2 means the map was already replaced, but `notifyDataSetChanged` failed by
        // reflection.
        try {
            FusionConfigUtils.invokeMethod(adapter, "notifyDataSetChanged");
            return 1;
        } catch (ReflectiveOperationException failed) {
            return 2;
        }
    }

    /**
     * Specs aller Karten der {@code QSCardsController}, dazu immer {@code wifi} und {@code cell}.
     */
    public LinkedHashSet<String> collectSpecs() throws ReflectiveOperationException {
        LinkedHashSet<String> specs = new LinkedHashSet<>();
        // `wifi` and `cell` are added first, so they lead the insertion order even if no card
        // reports them.
        specs.add("wifi");
        specs.add("cell");
        for (Map.Entry<Object, List<Object>> entry : items.entrySet()) {
            // Only controllers whose exact class name is QSCardsController count. Subclasses and
            // null keys are skipped.
            if (entry.getKey() == null || !"miui.systemui.controlcenter.panel.main.qs.QSCardsController".equals(entry.getKey().getClass().getName())) {
                continue;
            }
            for (Object card : entry.getValue()) {
                Object spec;
                try {
                    spec = FusionConfigUtils.invokeMethod(card, "getSpec");
                } catch (NoSuchMethodException missing) {
                    spec = null;
                }
                if (spec instanceof String) {
                    // Specs are lower-cased with the root locale before `normalizeSpec`. The set
                    // collapses duplicates and keeps first-seen order.
                    specs.add(BlurSettings.normalizeSpec(((String) spec).toLowerCase(Locale.ROOT)));
                }
            }
        }
        return specs;
    }
}
